/*
 * Builds, animates and draws a 3D battle backdrop with unit and overlay sprites. onLoad picks a
 * terrain kind, either from the scene state's graph or, while the world's current state is a
 * RoadBuilder, from the tile flags. It then loads background and terrain sprites from the level
 * atlas, places three models and the camera, and starts one tween chain over all units and
 * overlays. update advances the main model, keeps the GUI's visibility in step with viewportDirty
 * and posts unit effects, while renderContent clears and draws everything. The scene counts as
 * complete once its GUI has no parent.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.GL20;

import java.util.Collections;
import java.util.List;

public final class BattleScene extends BaseScreen {
    public final BattleGui screen;

    public final SceneState stage4;

    public Sprite primaryModel;
    public Sprite leftModel;
    public Sprite rightModel;
    public AnimationAtlas renderer;

    public Chain batch2;

    /**
     * onLoad animates entries only up to the first one whose actor is null; update and dispose
     * visit every entry, and renderContent skips those with a null actor.
     */
    public UnitView[] actors;
    /**
     * Raw list read as Actor elements; empty by default, so the overlay loops do nothing until it
     * is replaced.
     */
    public List overlays = Collections.emptyList();

    public BattleScene(BattleGui screen, SceneState stage1) {
        super(false);
        this.screen = screen;
        this.stage4 = stage1;
        // update compares this flag with the GUI's right group visibility to show or hide the
        // backdrop and right group.
        this.viewportDirty = GameConfig.isCameraMovementFull();
    }

    @Override
    public final void onLoad() {
        this.renderer = GameGlobals.currentLevel.resources.atlas;
        // Falls back to WALL when the scene state has no graph.
        TileKind terrain = this.stage4.sceneGraph != null ? this.stage4.sceneGraph.category : TileKind.WALL;
        if (GameGlobals.gameWorld.getCurrentState() instanceof RoadBuilder) {
            // the tile id is packed into bits 5-9 of the flags, stored zero-based
            int cameraSpeed = (((MapScreen) GameGlobals.gameWorld.getCurrentState()).tile.flags >> 5 & 0x1f) + 1;
            TileKind[] VALUES = TileKind.VALUES;
            int i = 0;
            int noftile;

            // Reset so that a decoded id matching no kind still yields WALL.
            terrain = TileKind.WALL;
            // Linear search by id; for example, a flags field of 3 decodes to id 4 and selects the
            // kind whose id is 4.
            for (noftile = VALUES.length; i < noftile; ++i) {
                TileKind next = VALUES[i];
                if (next.id == cameraSpeed) {
                    terrain = next;
                    break;
                }
            }
        }

        AnimationAtlas render = renderer;
        RuleKind background = stage4.sceneGraph;
        // Here cameraSpeed is the atlas entry index for the side models. The terrain's baseIndex
        // is used when positive; otherwise the rule kind maps case 1 to 6, cases 2 and 3 to 14,
        // case 4 to 15 and anything else, or no graph, to 0.
        int cameraSpeed = terrain.baseIndex;
        if (cameraSpeed <= 0) {
            if (background != null) {
                switch (StateMapping2.typeIndex[background.ordinal]) {
                    case 1:
                        cameraSpeed = 6;
                        break;
                    case 2:
                    case 3:
                        cameraSpeed = 14;
                        break;
                    case 4:
                        cameraSpeed = 15;
                        break;
                    default:
                        cameraSpeed = 0;
                        break;
                }
            } else {
                cameraSpeed = 0;
            }
        }

        SectionFile sourceBg = SectionFile.parse(
                render.spriteSource
                        .getEntry(cameraSpeed).readBytes(
                        false));
        // The variant offset applies only to terrains with hasVariants, for both the map sprite
        // here and the terrain sprite below.
        SectionFile bg = SectionFile.parse(
                renderer.spriteSource
                        .getEntry(terrain.mapSpriteId + (terrain.hasVariants ? TileVariant.current.getOffset() : 0))
                        .readBytes(false));

        // Extra sprite data goes only to the primary model.
        Bag spriteData = new Bag(1);

        spriteData.add(PackedResource
                .read(renderer.spriteSource
                        .getEntry(terrain.terrainSpriteId + (terrain.hasVariants ? TileVariant.current.getOffset() : 0))
                        .readBytes(false)));

        // The left and right models are built from the same record and differ only in their
        // placement.
        leftModel = Scene2.getInstance().create(sourceBg.records[0], sourceBg.index, null, 1.0f, true, false, false);
        rightModel = Scene2.getInstance().create(sourceBg.records[0], sourceBg.index, null, 1.0f, true, false, false);
        primaryModel = Scene2.getInstance().create(bg.records[0], bg.index, spriteData, 1.0f, true, false, false);

        primaryModel.speed = 2.0f;
        primaryModel.play(0, true, null);

        primaryModel.transform.scl(8.0f);
        primaryModel.transform.translate(3, 2.5f, 3);

        // Both positions are static, so each load resets them to these values before the camera
        // reads them.
        startPosition.set(3.5f, 3.25f, 4);
        endPosition.set(3.5f, 3.4f, 2.5f);

        leftModel.transform.scl(16.0f);
        rightModel.transform.scl(16.0f);

        leftModel.transform.translate(3, 2.5f, 4);
        rightModel.transform.translate(5.25f, 2.5f, 1);

        camera.positionOffset.set(startPosition);

        camera.far = 50;
        camera.heightOffset = 3;
        camera.pitchSpeed = -10;
        camera.near = 0.1F;

        camera.setPosition(endPosition.x,
                endPosition.y,
                endPosition.z);
        camera.update(true);

        // Every unit adds its own sequence to this parallel group, so all units animate at the
        // same time.
        this.batch2 = Chain.createSequence().beginParallel();

        for (int z = 0; z < this.actors.length; z++) {
            Actor v;
            if ((v = (this.actors[z]).actor) == null) {
                break;
            }

            Vector3 moveTarget = v.position;

            // The first sequence applies immediate set actions to properties 7, 8 and 10 of the
            // actor.
            this.batch2.beginSequence().push(Action3.set(7, v).target(0, 0))
                    .push(Action3.set(8, v).target(1.0F, 1.0F, 1.0F, 1))
                    .push(Action3.set(10, v).target(1.0F, 1.0F, 1.0F, 1))
                    .end();

            // Targets below are computed from this snapshot taken before the tweens run.
            Vector3 startPoint = MathUtil3.copyOf(moveTarget, moveTarget);

            // The unit rises 0.65 over 0.1s, tweens property 7 to 1.2 over 1s, then in parallel
            // tweens property 7 back to 1.0 and property 11 to 0 over 0.25s.
            Chain sp = this.batch2.beginSequence()
                    .push(Action3.to(v, 4, 0.1F).target(startPoint.x, startPoint.y + 0.65f, startPoint.z))
                    .push(Action3.to(v, 7, 1.0F).target(1.2F, 1.2F))
                    .beginParallel()
                    .push(Action3.to(v, 7, 0.25F).target(1.0F, 1.0F));
            Action3 fade = Action3.to(v, 11, 0.25F);
            fade.targetValues[0] = 0.0F;
            sp.push(fade).end()
                    .push(Action3.to(v, 4, 0.5F).target(startPoint.x, startPoint.y, z * 0.1f * (z > 2 ? -1 : 1) + startPoint.z))
                    .end();
        }

        // A nested parallel group inside the outer one, so the overlays move alongside the units.
        this.batch2.beginParallel();

        for (
                Actor v : (List<Actor>) this.overlays
        ) {
            // Each overlay shifts by (-0.5, -0.025, +0.85) over 1s.
            this.batch2.push(Action3.to(v, 4, 1.0F).target(v.position.x - 0.5f, v.position.y - 0.025f, v.position.z + 0.85f));
        }

        this.batch2.end().end().start(this.tweens);
        // Resizes to the current screen size so the GUI bounds are set before the first frame.
        super.resize(ServiceRegistry.assetLoader.getWidth(),
                ServiceRegistry.assetLoader.getHeight());
        this.updateViewport();
    }

    public static final Vector3 startPosition = new Vector3(3.5F, 3.25F, 4.0F);
    public static final Vector3 endPosition = new Vector3(3.5F, 3.4F, 2.5F);

    @Override
    public final void update() {
        super.update();

        primaryModel.update(this.elapsed);

        boolean active = this.viewportDirty;
        BattleGui gui = this.screen;
        // Acts only on a change, so focus is requested once, when the GUI becomes visible.
        if (((Widget3) gui.rightGroup).visible != active) {
            gui.backdrop.setVisible(active);
            gui.rightGroup.setVisible(active);
            if (active) {
                FocusManager2.requestFocus(gui);
            }
        }
        // Each present effect is posted again on every update.
        for (UnitView v : this.actors) {
            var effect = v.effect;
            if (effect != null) {
                ServiceRegistry.platformInfo.post(effect);
            }
        }
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        this.updateViewport();
    }

    public final void updateViewport() {
        float zoomTarget = GameGlobals.tutorialState.scale;

        // On touch or mobile devices the GUI covers the whole tutorialState area, and
        // targetViewport is ignored.
        if (GameGlobals.isTouchOrMobile()) {
            this.screen.setPosition(0, 0);
            this.screen.setSize(GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
        } else {
            // The y value is measured from the opposite edge and then scaled: with height 720,
            // viewport y 20, viewport height 600 and scale 1, the GUI y is 100.
            this.screen.setPosition((int) (this.targetViewport.x * zoomTarget),
                    (int) (((float) ServiceRegistry.assetLoader.getHeight() - this.targetViewport.y - this.targetViewport.height) * zoomTarget));

            this.screen.setSize((int) (this.targetViewport.width * zoomTarget), (int) (this.targetViewport.height * zoomTarget));
        }
    }

    @Override
    public final void renderContent() {


        // With the background off, only depth is cleared, so the colour buffer is not reset.
        if (GameConfig.renderBattleBg) {
            ServiceRegistry.textureCache.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            ServiceRegistry.textureCache.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        } else {
            ServiceRegistry.textureCache.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        }

        Camera cam;

        if (GameConfig.renderBattleBg) {
            // The primary model is drawn only with the background enabled; the side models are
            // always drawn.
            this.batch.render(this.primaryModel, this.stage);
        }
        this.batch.render(this.leftModel, this.stage);
        this.batch.render(this.rightModel, this.stage);

        for (UnitView v : this.actors) {
            Actor unit;
            if ((unit = v.actor) != null) {
                // Each unit is turned toward the camera, advanced by the frame delta and has its
                // transform rebuilt before it is drawn.
                unit.lookAt((cam = this.camera).position,
                        cam.up);
                unit.advance(ServiceRegistry.assetLoader.deltaTime);
                unit.updateTransform();
                this.batch.render(unit);
            }
        }

        for (Actor v : (List<Actor>) this.overlays) {
            Actor instance = v;
            v.lookAt((cam = this.camera).position,
                    cam.up);
            v.advance(ServiceRegistry.assetLoader.deltaTime);
            v.updateTransform();
            this.batch.render(instance);
        }
    }

    @Override
    public final boolean isComplete() {
        return ((Widget3) this.screen).parent == null;
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Unit views are disposed first, then each model that onLoad created is released.
        for (UnitView v : this.actors) {
            v.dispose();
        }
        Sprite m = this.primaryModel;
        if (m != null) {
            m.release();
        }
        m = this.leftModel;
        if (m != null) {
            m.release();
        }

        m = this.rightModel;
        if (m != null) {
            m.release();
        }
    }
}
