/*
 * Draws and drives a battle screen. create sets up a camera zoomed to one third over an 800-wide
 * area, and initSprites builds the sprites and a pointer motion path. render draws either a result
 * view or the battle view, and update steps a small state machine. render dereferences sprites,
 * cover, slots, cursor, flash and stage, so initSprites must run before the first render. The
 * BattleScreen2 state (resultIndex, startTime, alternate, slotIndex) and the battle's unit grid
 * decide what render draws, while the hud and the battle's message and task queues drive update.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public final class GameScreen3 extends BattleViewBase {
    /**
     * Scratch matrix overwritten each frame with the mirrored projection used to draw the units.
     */
    public final Matrix4 tmpMatrix;
    /**
     * The same object passed to super as the view state, kept with its BattleScreen2 type so
     * render can read resultIndex, startTime, alternate and slotIndex.
     */
    public final BattleScreen2 state2;
    public StageView stage;
    /**
     * Five layers: 0 and 1 are opaque base frames, 2 and 3 are their fading overlays, and 4 is the
     * overlay used when alternation is off.
     */
    public Theme[] sprites;
    public Theme cover;
    public Theme[] slots;
    public Theme pointer;
    public Theme flash;
    public Theme cursor;
    public Rectangle viewport;
    /**
     * Slot picked for target selection; it is carried across update calls until its unit exists,
     * then cleared.
     */
    public CardSelection pendingSlot;

    public GameScreen3(final Battle battle, final BattleScreen2 viewState) {
        super(viewState, battle);
        this.tmpMatrix = new Matrix4();
        this.state2 = viewState;
    }

    @Override
    public final void create() {
        final int width = ServiceRegistry.assetLoader.getWidth();
        final int height = ServiceRegistry.assetLoader.getHeight();
        final float zoom = 0.33333334f;
        // Centres an 800-wide area horizontally and takes a quarter of the spare height
        // vertically; a 1280x720 window gives n=240 and n2=55, which places the camera at (-80,
        // about -18.3) in zoomed units.
        final int n = (width - 800) / 2;
        final int n2 = (height - 500) / 4;
        this.viewport = new Rectangle(0.0f, 0.0f, 800.0f * zoom, 336.0f * zoom);
        (this.camera = new ViewportCamera((float)width, (float)height)).zoom = zoom;
        this.camera.setViewport((float)width, (float)height, true);
        this.camera.position.set(-1.0f * n * zoom, -1.0f * n2 * zoom, 0.0f);
        this.camera.updateMatrices(true);
        this.pool.setProjection(this.camera.projection);
    }

    @Override
    public final void render() {
        final ViewportCamera camera = this.camera;
        final Matrix4 transform = this.pool.transform;
        final Rectangle viewport = this.viewport;
        final Rectangle pendingRemoves = this.pendingRemoves;
        // Projects the whole window through the camera and batch transform into pendingRemoves,
        // which becomes the clip that is popped again at the end of render.
        ClipSupport.transformBounds(camera, 0.0f, 0.0f, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight(), transform, viewport, pendingRemoves);
        ClipSupport.applyClip(this.pendingRemoves);
        this.pool.begin();
        // A non-negative resultIndex switches to the result view, which rebuilds the camera for a
        // 720x480 area on every frame it is shown.
        if (this.state2.resultIndex >= 0) {
            final int width = ServiceRegistry.assetLoader.getWidth();
            final int height = ServiceRegistry.assetLoader.getHeight();
            final float zoom = 0.33333334f;
            final int n = (width - 720) / 2;
            final int n2 = (height - 500) / 4;
            this.viewport = new Rectangle(0.0f, 0.0f, 720.0f * zoom, 480.0f * zoom);
            (this.camera = new ViewportCamera((float)width, (float)height)).zoom = zoom;
            this.camera.setViewport((float)width, (float)height, true);
            this.camera.position.set(-1.0f * n * zoom, -1.0f * n2 * zoom, 0.0f);
            this.camera.updateMatrices(true);
            this.pool.setProjection(this.camera.projection);
            this.stage.draw(this.pool);
            this.flash.scaleX = 1;
            this.flash.scaleY = 1;
            this.flash.zoomX = 1.0f;
            this.flash.zoomY = 1.0f;
            this.flash.draw(this.pool, 0, 0);
            this.state2.setShown(true);
        }
        else {
            this.pool.setProjection(this.camera.projection);
            this.sprites[0].draw(this.pool, 0, 0);
            // Elapsed milliseconds since the state's start; the overlay is drawn only while this
            // is at most 2000.
            final long n3 = Clock.now - this.state2.startTime;
            if (n3 <= 2000L) {
                // Triangle fade: 0 ms gives alpha 0, 250 gives 127, and 500 reaches 255. At 1000
                // the formula gives 510, which is clamped to 255, and the alpha falls back to 0 at
                // 2000.
                int n4 = (int)((1000 - Math.abs(1000 - (int)n3)) / 500.0f * 255.0f);
                if (n4 > 255) {
                    n4 = 255;
                }
                if (this.state2.alternate) {
                    // Flips between 0 and 1 every 150 ms, choosing base frame 0 or 1 together with
                    // overlay 2 or 3.
                    final int n5 = (int)(Clock.now / 150L % 2L);
                    this.sprites[n5].draw(this.pool, 0, 0);
                    this.sprites[n5 + 2].setAlpha(n4);
                    this.sprites[n5 + 2].draw(this.pool, 0, 0);
                }
                else {
                    this.sprites[4].setAlpha(n4);
                    this.sprites[4].draw(this.pool, 0, 0);
                }
            }
            this.cover.draw(this.pool, 80, 4);
            // A slotIndex of -1 means no slot image is drawn.
            if (this.state2.slotIndex > -1) {
                this.slots[this.state2.slotIndex].draw(this.pool, 88, 2);
            }
            final Batch2 batch = this.pool;
            final Matrix4 mirror = this.tmpMatrix;
            final Matrix4 projection = this.camera.projection;
            // Mirror the projection horizontally
            final float[] values = mirror.set(projection.val).val;
            // Negating the first projection element flips x; the translate then shifts by -170
            // along x in the mirrored space.
            values[0] *= -1.0f;
            values[5] *= 1.0f;
            values[10] *= 1.0f;
            batch.setProjection(mirror.translate(-170.0f, 0.0f, 0.0f));
            // Each side's themes are collected first and then drawn, skipping empty tiles, so slot
            // order within a side sets the draw order.
            for (byte b = 0; b < (byte) this.battle.units.length; ++b) {
                final ArrayList<Theme> list = new ArrayList<Theme>();
                for (byte b2 = 0; b2 < this.battle.units[b].length; ++b2) {
                    if (this.battle.getTile(b, b2) != null) {
                        list.add(this.battle.getTile(b, b2).theme);
                    }
                }
                for (final Theme sprite : list) {
                    sprite.draw(this.pool, sprite.drawX, sprite.drawY);
                }
            }
            // Restores the unmirrored projection so the cursor is not flipped.
            this.pool.setProjection(this.camera.projection);
            this.cursor.draw(this.pool, this.cursor.drawX, this.cursor.drawY);
        }
        this.pool.flush();
        this.pool.end();
        Bag clips;
        // Pops the clip pushed by applyClip, but only when the clip stack holds an entry.
        final Rectangle top = ((clips = ClipSupport.clipStack).size == 0) ? null : (Rectangle) clips.peek();
        if (top != null) {
            ClipSupport.popClip();
        }
    }

    public final void initSprites() {
        // Activates every present unit and resets its animator before the sprites are built.
        for (byte b = 0; b < (byte) this.battle.units.length; ++b) {
            for (byte b2 = 0; b2 < this.battle.units[b].length; ++b2) {
                final Unit tile = this.battle.getTile(b, b2);
                if (tile != null) {
                    tile.setActive(true);
                    tile.animator.reset();
                }
            }
        }
        this.sprites = new Theme[5];
        for (int i = 0; i < 5; ++i) {
            this.sprites[i] = new Theme(TileSheet.INSTANCE.frames[i]);
            // Overlays 2 to 4 start fully transparent; render sets their alpha from the elapsed
            // time.
            if (i > 1) {
                this.sprites[i].setAlpha(0);
            }
        }
        this.cover = new Theme(TileSheet.INSTANCE.cover);
        this.slots = new Theme[TileSheet.INSTANCE.slotImages.length];
        for (int j = 0; j < this.slots.length; ++j) {
            this.slots[j] = new Theme(TileSheet.INSTANCE.slotImages[j]);
        }
        (this.cursor = new Theme(TileSheet.INSTANCE.cursor)).drawX = 20;
        this.cursor.drawY = -8;
        this.cursor.width = 256;
        this.cursor.height = 120;
        this.pointer = new Theme(TileSheet.INSTANCE.pointer);
        this.flash = new Theme(TileSheet.INSTANCE.flash);
        final StageView view = new StageView(this.pointer);
        final MotionPath path = new MotionPath(view.subject, new Vector2(0.0f, 0.0f), new Vector2(-256.0f, -256.0f));
        // Split the path into steps of 2.5 units
        final int steps = (int) Math.floor(Math.abs(path.start.distance(path.end) / 2.5f));
        path.step = new Vector2((path.end.x - path.start.x) / steps, (path.end.y - path.start.y) / steps);
        path.active = true;
        view.paths.add(path);
        this.stage = view;
    }

    @Override
    public final void update() {
        // The case number comes from the aL1.Xd0 table indexed by the state's code; any other
        // value leaves the state unchanged.
        switch (aL1.Xd0[this.state.code]) {
            case 1:
            case 2: {
                this.state = Category.NINE;
                break;
            }
            case 3: {
                // A new slot is looked up only when none is pending and the hud is idle with no
                // pending move.
                if (this.pendingSlot == null && this.hud.isIdle() && !this.hud.hasPendingMove()) {
                    this.pendingSlot = this.battle.findUnassigned();
                }
                if (this.pendingSlot != null) {
                    final Unit tile = this.battle.getTile(this.pendingSlot.side, this.pendingSlot.slot);
                    if (tile != null) {
                        // Uses the owner's slot table when the battle has an owner, otherwise the
                        // primary one. A missing key only logs and skips selection, and the
                        // pending slot is cleared in both cases.
                        final SlotCollection table = this.battle.hasOwner() ? GameGlobals.versionInfo.getSlot(this.battle.owner) : GameGlobals.versionInfo.primarySlot;
                        if (table.findByKey(tile.getKey()) == null) {
                            System.out.println("Null slot: " + this.pendingSlot.side + " " + this.pendingSlot.slot);
                        }
                        else {
                            this.hud.selectTarget(this.pendingSlot);
                        }
                        this.pendingSlot = null;
                    }
                }
                // At most one pending message is handled per update, and only while the hud is
                // idle.
                if (this.hud.isIdle()) {
                    final CommandHandler ej = (CommandHandler) this.battle.pendingMessages.poll();
                    if (ej != null) {
                        ej.handle(this.hud);
                    }
                }
                if (this.battle.ready && this.hud.isIdle()) {
                    this.state = Category.TEN;
                    break;
                }
                break;
            }
            case 4: {
                if (this.hud.isIdle()) {
                    CommandHandler ej2;
                    // Messages are taken before tasks. One item is handled per update, and the
                    // update ends right after it.
                    if ((ej2 = (CommandHandler) this.battle.pendingMessages.poll()) == null) {
                        ej2 = (CommandHandler) this.battle.tasks.poll();
                    }
                    if (ej2 != null) {
                        ej2.handle(this.hud);
                        break;
                    }
                }
                // Reached when both queues were empty or the hud was busy; the current task is
                // left once the hud is idle.
                if (this.hud.isIdle()) {
                    GameGlobals.versionInfo.leaveCurrentTask(false);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
    }
}
