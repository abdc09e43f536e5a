/*
 * Draws a tile map world and keeps two camera rigs: the game camera and a free debug rig driven by
 * a CameraController. Each update, the init override moves the free camera, advances the clock,
 * updates triggers and the entity manager, and tracks the lighting tween. refreshRenderables
 * queues entities through addRenderable into pendingEntities and draws their extras; renderModels
 * then draws splashes (which empties that queue), trigger terrain, props and overlays, the entity
 * manager and map-listener effects. Camera moves and lighting changes are parallel tween chains
 * started on the tutorial tween manager, and the running camera tween is killed before a new one
 * starts. Two flags link these steps: cacheEnabled gates updateColorTween and the direct path of
 * handleCommand, and dirty makes refreshRenderables call behavior.release() on every avatar once.
 * initialize runs from the constructor and builds the lights and debug models that dispose later
 * releases.
 */
package app.ui;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Base world renderer: keeps the game camera and a free debug camera, tweens camera moves and
 * lighting changes, and renders map layers, entities, splashes and debug models.
 */
public abstract class AbstractWorldRenderer extends MapRenderer implements Disposable {
    public static final Logger2 LOG = LogFactory.getLogger(AbstractWorldRenderer.class);
    
    public final RomCartridge game;

    /**
     * Scratch vector shared by tryHandleEvent and the debug keys in tick. Each use zeroes or
     * overwrites it first, and tryHandleEvent copies it before handing it to a delayed task, so a
     * later call cannot change a scheduled target.
     */
    public final Vector3 cameraOffset = new Vector3();
    /**
     * Player template coordinates (x, y, rotation) used as the origin for the distance sort in
     * refreshRenderables; rewritten on every limited pass.
     */
    public final Vector3 focusPoint = new Vector3();
    
    public final RenderBatch renderCallbacks = new RenderBatch();
    /**
     * Callback shared by camera tweens; setClipRect and onSelect set it to null on the tween they
     * replace, so it does not fire for a killed move.
     */
    public final ClearOnEventListener tweenCallback = new ClearOnEventListener(this);
    public final Vector3 tempVector = new Vector3();

    public Renderer renderer;
    /**
     * Game camera: the scene manager built in initialize follows it, and particle effects are
     * moved to its position offset every update.
     */
    public final CameraRig camera = new CameraRig();
    /**
     * Free debug rig driven by cameraController; tick seeds it from the game camera each time free
     * mode is switched on.
     */
    public final CameraRig alternateCamera = new CameraRig();
    public ParticleBatch sceneManager;
    /** Set when the display size changes; onShow takes the new size and clears it. The code doesn't give what sets it. */
    public boolean needsResize;
    public CameraController cameraController;
    public boolean freeCameraEnabled = false;
    /**
     * The lock matters only to culling in renderModels, which uses the free rig just when free
     * mode is on and unlocked; createOverlay ignores the lock.
     */
    public boolean freeCameraLocked = false;
    public SpriteKey environmentState;
    public Transform frameContext;
    public ShaderConfig shaderConfig;
    public Slot4 defaultSettings;
    /**
     * When non-null this wins over defaultSettings in init and resetSettings, and updateColorTween
     * does nothing while it is set.
     */
    public Slot4 overrideSettings;

    public ColorComponent primaryLight;
    public ColorComponent secondaryLight;
    public Color fogColor;
    public Vector3 sunDirection;
    /**
     * Running sum of deltaTime, passed to triggers and the entity manager as their clock; init
     * restarts it at zero once it reaches Float.MAX_VALUE.
     */
    public float elapsedTime;
    public final Bag renderables = new Bag();
    public final Bag pendingRenderables = new Bag();
    /**
     * Scratch list for the distance sort; it is filled and cleared inside a single
     * refreshRenderables call.
     */
    public final Bag sortedRenderables = new Bag();
    public SceneCache sceneCache;
    public final ModelBuilder modelBuilder = new ModelBuilder();
    public Scene cubeModel;
    public Scene selectionPlane;
    public Scene sphereModel;
    public Scene cylinderModel;
    public Scene coneModel;
    public Scene arrowModel;
    public Drawable coneGizmo;
    /**
     * Null until a subclass sets it; every use here checks for null, and reloadMap disposes it and
     * sets it back to null.
     */
    public EntityManager mapRenderer = null;
    public TileMap currentMap = null;
    public int reloadCount = 0;

    public int pauseCount = 0;
    /**
     * Running camera move; replaced by beginCameraTween, setClipRect and onSelect, and cleared by
     * beginUpdate.
     */
    public Chain cameraTween;
    /**
     * Running lighting tween; init drops it once finished and resetSettings kills it.
     */
    public Chain colorTween;
    /**
     * Per-frame queue: addRenderable fills it, refreshRenderables draws extras for it, and
     * renderSplashes draws ripples and markers and then clears it.
     */
    public final Bag pendingEntities = new Bag();
    public WeatherType pendingState;

    public ParticleEffectExt sparkEffect;
    public ParticleEffectExt trailEffect;
    /**
     * Starts at 30000 ms; init draws a new random interval between 25000 and 45000 each time the
     * trail effect restarts.
     */
    public final Throttle effectRespawnTimer = new Throttle(30000);


    public boolean targetLocked = false;
    /**
     * Set back to null whenever onFocusChanged releases the lock.
     */
    public Vector3 targetPosition = null;

    /**
     * initialize runs from here after game is set, so a subclass override of initialize runs
     * before that subclass's own field initialisers.
     */
    public AbstractWorldRenderer(final Platform hostContext, RomCartridge cartridge) {
        super(hostContext);
        this.game = cartridge;
        this.initialize();
    }
    
    /**
     * Null-checked for each model; initialize calls it before building so a second call releases
     * the previous meshes, and dispose calls it at teardown.
     */
    public final void disposeModels() {
        if (cubeModel != null) {
            cubeModel.dispose();
        }
        if (selectionPlane != null) {
            selectionPlane.dispose();
        }
        if (sphereModel != null) {
            sphereModel.dispose();
        }
        if (cylinderModel != null) {
            cylinderModel.dispose();
        }
        if (coneModel != null) {
            coneModel.dispose();
        }
        if (arrowModel != null) {
            arrowModel.dispose();
        }
    }
    
    /**
     * Tweens the live camera toward the rig computeCamera gives for the player. The target is
     * computed into a throwaway rig, then five tweens run in parallel over duration: types 7, 6
     * and 5 take that rig's height offset, pitch and yaw values, and types 9 and 4 take its
     * positionOffset and targetPosition.
     */
    public final void beginCameraTween(float duration) {
        CameraRig defaultState = new CameraRig();
        // cacheEnabled is held false while computeCamera fills the throwaway rig, then restored
        // to the value it had before.
        final boolean wasCacheEnabled = cacheEnabled;
        cacheEnabled = false;
        this.computeCamera(GameGlobals.gameWorld.player, defaultState, false);
        cacheEnabled = wasCacheEnabled;
        
        Chain sequence = Chain.createSequence().beginParallel();
        final Action3 heightAction = Action3.to(camera, 7, duration);
        heightAction.targets[0] = defaultState.heightOffset;
        sequence = sequence.push(heightAction);
        final Action3 pitchAction = Action3.to(camera, 6, duration);
        pitchAction.targets[0] = defaultState.pitchSpeed;
        sequence = sequence.push(pitchAction);
        final Action3 yawAction = Action3.to(camera, 5, duration);
        // Yaw uses Java's sign-keeping remainder: 725 gives 5 and -30 stays -30, so the target
        // holds no extra full turns.
        yawAction.targets[0] = defaultState.yawSpeed % 360.0F;
        sequence = sequence.push(yawAction);
        sequence = sequence.push(Action3.to(camera, 9, duration)
                .target(defaultState.positionOffset.x, defaultState.positionOffset.y, defaultState.positionOffset.z));
        final ActionState timeline = sequence.push(Action3.to(camera, 4, duration)
                .target(defaultState.targetPosition.x, defaultState.targetPosition.y, defaultState.targetPosition.z))
                .end();
        // The shared tweenCallback is attached to this tween only. Shakes built in setClipRect
        // and onSelect leave it off.
        timeline.callback = tweenCallback;
        
        // The chain is kept so later moves can kill it, and canPause reports true while this
        // reference is held.
        cameraTween = (Chain) timeline.start(GameGlobals.tutorialState.tweenManager);
    }
    
    /**
     * Queues an entity for rendering. While the default key is valid, only the player
     * and the entity holding that key are queued.
     * 
     * @param entity The entity to potentially add to renderables
     */
    public final void addRenderable(final Entity2 entity) {
        if (!EntityManager2.defaultKey.isZero()) {
            final boolean isPlayer = entity.key.equals(EntityManager2.defaultKey);
            final EntityManager2 gameWorld = GameGlobals.gameWorld;
            // Precedence groups this as (gameWorld present and its playerKey matches) or the
            // entity holds the default key, so the default-key entity gets through even without a
            // gameWorld.
            if (gameWorld != null && gameWorld.playerKey.equals(entity.key) || isPlayer) {
                this.pendingEntities.add(entity);
            }
            return;
        }
        this.pendingEntities.add(entity);
    }
    
    @Override
    public final boolean tick(final TileLayer3 layer) {
        // The debug shortcuts run only when the superclass tick returns true and Settings.debug is
        // on; the method returns true either way.
        if (super.tick(layer) && Settings.debug) {
            // One key combination reloads. With an extra modifier held it rebuilds the shader
            // first; without it, it only reloads the map.
            if (ServiceRegistry.audioEngine.isKeyJustPressed(46) && ServiceRegistry.audioEngine.isKeyPressed(129)) {
                if (ServiceRegistry.audioEngine.isKeyPressed(59)) {
                    LOG.info("Reloading shaders.");
                    // The new Shader2 is built up front with one primary light, one secondary
                    // light and 32 instances, but it replaces the renderer only after the test
                    // compile below passes.
                    final Shader2 newShader = new Shader2(ShaderProvider.vertexSource(), ShaderProvider.fragmentSource(), shaderConfig);
                    newShader.primaryLights = 1;
                    newShader.secondaryLights = 1;
                    newShader.maxInstances = 32;
                    ShaderProgram testShader = null;
                    
                    // A separate ShaderProgram compiles the same sources as a check. An exception
                    // leaves testShader null, and then nothing is swapped, reloaded or disposed.
                    try {
                        testShader = new ShaderProgram(ShaderProvider.vertexSource(), ShaderProvider.fragmentSource());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    if (testShader != null) {
                        // The swap needs a compiled program and an empty log. The old provider is
                        // disposed before a new Renderer with its own ViewportBatch takes its
                        // place.
                        if (testShader.isCompiled() && testShader.getLog().isEmpty()) {
                            LOG.info("Shader compiled successfully");
                            ((DisposableMarker) this.renderer.provider).dispose();
                            this.renderer = new Renderer(new ViewportBatch(newShader, shaderConfig), new RenderSorter());
                        } else if (!testShader.isCompiled() || !testShader.getLog().isEmpty()) {
                            LOG.info("Shader failed to compile:");
                            LOG.info(testShader.getLog());
                        }
                    }
                    
                    // The map reloads whenever the test program compiled, even when a non-empty
                    // log kept the old shader in place.
                    if (testShader != null && testShader.isCompiled()) {
                        this.reloadMap();
                    }
                    // testShader served only as a probe and is released here; the renderer keeps
                    // newShader.
                    if (testShader != null) {
                        testShader.dispose();
                    }
                } else {
                    this.reloadMap();
                }
            }
            
            if (ServiceRegistry.audioEngine.isKeyJustPressed(58)) {
                this.toggleFreeCamera();
            }
            
            ServiceRegistry.audioEngine.isKeyPressed(60);
            
            final boolean isShiftHeld = ServiceRegistry.audioEngine.isKeyPressed(59);
            final boolean isAltHeld = ServiceRegistry.audioEngine.isKeyPressed(129);
            
            if (isShiftHeld && !isAltHeld) {
                if (ServiceRegistry.audioEngine.isKeyJustPressed(45)) {
                    // Turning free mode on copies the game camera into the alternate rig, adds 10
                    // to its heightOffset and places it at the game camera's target. The debug
                    // view therefore starts from the game view, not from its last free position.
                    if (!freeCameraEnabled) {
                        this.alternateCamera.positionOffset.set(this.camera.positionOffset);
                        this.alternateCamera.targetPosition.set(this.camera.targetPosition);
                        this.alternateCamera.pitchSpeed = this.camera.pitchSpeed;
                        this.alternateCamera.yawSpeed = this.camera.yawSpeed;
                        this.alternateCamera.heightOffset = this.camera.heightOffset + 10.0F;
                        this.alternateCamera.setPosition(this.camera.targetPosition.x, this.camera.targetPosition.y, this.camera.targetPosition.z);
                        this.alternateCamera.update(false);
                    }
                    freeCameraEnabled = !freeCameraEnabled;
                }
                
                // The lock toggles only while free mode is on, and it keeps its value when free
                // mode is switched off.
                if (freeCameraEnabled && ServiceRegistry.audioEngine.isKeyJustPressed(131)) {
                    freeCameraLocked = !freeCameraLocked;
                }
            }
            
            // Four keys map to handleInput modes 0 to 3 with a zeroed cameraOffset. The else-if
            // chain handles at most one of them per frame, checked in that order.
            if (ServiceRegistry.audioEngine.isKeyJustPressed(136)) {
                this.handleInput((byte) 0, this.cameraOffset.setZero(), 0, false, false, false);
            } else if (ServiceRegistry.audioEngine.isKeyJustPressed(137)) {
                this.handleInput((byte) 0, this.cameraOffset.setZero(), 1, false, false, false);
            } else if (ServiceRegistry.audioEngine.isKeyJustPressed(138)) {
                this.handleInput((byte) 0, this.cameraOffset.setZero(), 2, false, false, false);
            } else if (ServiceRegistry.audioEngine.isKeyJustPressed(139)) {
                this.handleInput((byte) 0, this.cameraOffset.setZero(), 3, false, false, false);
            }
            if (ServiceRegistry.audioEngine.buttons.length > 1 && ServiceRegistry.audioEngine.buttons[1]) {
                final Vector3 rayEndPoint = new Vector3();
                this.createOverlay().getPickRay(ServiceRegistry.audioEngine.mouseX, ServiceRegistry.audioEngine.mouseY, 0.0F, 0.0F, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
                if (this.renderables.size > 0) {
                    // any queued renderable fails the cast
                    this.renderables.get(0).getClass();
                    throw new ClassCastException();
                }
            }
        }
        return true;
    }

    public final void renderModels() {
        // Fetched first so renderEffects draws the listeners of the player's tile; a null tile
        // makes renderEffects return at once.
        final TileLayer3 currentMap = GameGlobals.gameWorld.getPlayerTile();
        
        // Draw order: splashes and markers of the queued entities (emptying pendingEntities),
        // trigger terrain with props and overlays, the entity manager, then map-listener effects.
        this.renderSplashes();
        
        // Triggers are skipped only when checkVersion(9) passes and a debug key is held; otherwise
        // every pending trigger is considered.
        if (!GameGlobals.checkVersion(9) || !ServiceRegistry.audioEngine.isKeyPressed(130)) {
            final BagIterator triggerIterator = this.pending.iterator();
            while (triggerIterator.hasNext()) {
                final Trigger trigger = (Trigger) triggerIterator.next();
                final Renderer renderer = this.renderer;
                // Culling uses the free rig only when free mode is on and unlocked, unlike
                // createOverlay, which returns it whenever free mode is on.
                final CameraRig cam = (this.freeCameraEnabled && !this.freeCameraLocked) ? this.alternateCamera : this.camera;
                final Transform context = this.frameContext;
                // Terrain visibility gates the whole trigger: when the terrain is not visible, its
                // props and overlays are skipped too.
                if (trigger.terrain.isVisibleTo(cam)) {
                    // Decals are updated against the camera only when this trigger culls parts and
                    // culling has not been disabled globally.
                    if (trigger.cullParts && !Trigger.cullingDisabled) {
                        final BagIterator decals = trigger.terrain.decals.iterator();
                        while (decals.hasNext()) {
                            trigger.updateDecal((SceneNode) decals.next(), cam);
                        }
                    }
                    renderer.render(trigger.terrain, context);
                    final BagIterator props = trigger.props.iterator();
                    while (props.hasNext()) {
                        final Sprite splash = (Sprite) props.next();
                        // Props are dropped one by one only when the trigger culls parts; with
                        // cullParts off, every prop is drawn.
                        if (trigger.cullParts && !splash.isVisibleTo(cam)) {
                            continue;
                        }
                        renderer.render(splash, context);
                    }
                    renderer.render(trigger.overlays, context);
                }
            }
        }
        
        if (this.mapRenderer != null) {
            this.mapRenderer.render(this.frameContext, this.renderer, (this.freeCameraEnabled && !this.freeCameraLocked) ? this.alternateCamera : this.camera);
        }
        
        this.renderEffects(currentMap);
        
        final BagIterator queued = this.renderables.iterator();
        if (queued.hasNext()) {
            // any queued renderable fails the cast
            queued.next().getClass();
            throw new ClassCastException();
        }
        
        final BagIterator pending = this.pendingRenderables.iterator();
        while (pending.hasNext()) {
            final Object objectObj = pending.next();
            final Event3 objectEvent = null;
            if (objectObj != null) {
                throw new ClassCastException();
            }
            this.renderer.submit(objectEvent);
        }
    }
    
    public final void renderEffects(final TileLayer3 currentMap) {
        // A null tile or a null listener list ends the pass with nothing drawn.
        if (currentMap == null) {
            return;
        }
        
        final Bag mapItems = currentMap.getListeners();
        if (mapItems == null) {
            return;
        }
        
        final BagIterator iterator = mapItems.iterator();
        while (iterator.hasNext()) {
            // Listeners without effects are removed from the tile's own list through the iterator,
            // so this draw pass also prunes that list.
            final Event3 item = (Event3) iterator.next();
            if (item.hasEffects()) {
                if (item.hasEffects()) {
                    final BagIterator effects = item.effects.iterator();
                    // Grid coordinates become world units at 0.25 per cell, with x and y centred
                    // by 0.125 and time as the vertical axis. A listener at x 4, y 2, time 1 draws
                    // at (1.125, 0.25, 0.625).
                    while (effects.hasNext()) {
                        ((Effect2) effects.next()).drawPrimitive(this.renderer, this.frameContext, this.createOverlay(), item.getX() * 0.25f + 0.125f, item.getTime() * 0.25f, item.getY() * 0.25f + 0.125f);
                    }
                }
            } else {
                iterator.remove();
            }
        }
    }

    @Override
    public void init() {
        // After the superclass step, this per-update method moves the free camera, advances the
        // clock, updates triggers and the entity manager, tracks the lighting tween, and then
        // refreshes the scene for the player's tile.
        super.init();
        
        // Process camera input
        final CameraController cc = this.cameraController;
        // The controller acts only while free mode is on; turning free mode off disables it on the
        // next update.
        cc.enabled = this.freeCameraEnabled;
        
        if (cc.isActive() && (cc.strafeLeft || cc.strafeRight || cc.moveForward ||
                        cc.moveBackward || cc.moveUp || cc.moveDown)) {
            // Step length is deltaTime times the controller speed, tripled while a modifier key is
            // held. At deltaTime 0.016 and speed 5, one frame moves 0.08, or 0.24 with the key.
            float speed = ServiceRegistry.assetLoader.deltaTime;
            
            if (ServiceRegistry.audioEngine.isKeyPressed(59)) {
                speed *= 3.0F;
            }
            
            if (cc.strafeLeft) {
                // Strafing moves along direction × up, normalised, so left and right run
                // perpendicular to the view. With followOnStrafe, the position offset and the
                // target shift by the same step.
                cc.camera.setTransform(cc.moveVector.set(cc.camera.direction)
                    .crs(cc.camera.up)
                    .nor()
                    .scl(-speed * cc.speed));
                if (cc.followOnStrafe) {
                    cc.camera.positionOffset.add(cc.moveVector.x, cc.moveVector.y, cc.moveVector.z);
                    cc.target.add(cc.moveVector.x, cc.moveVector.y, cc.moveVector.z);
                }
            }
            
            if (cc.strafeRight) {
                cc.camera.setTransform(cc.moveVector.set(cc.camera.direction)
                    .crs(cc.camera.up)
                    .nor()
                    .scl(speed * cc.speed));
                if (cc.followOnStrafe) {
                    cc.camera.positionOffset.add(cc.moveVector.x, cc.moveVector.y, cc.moveVector.z);
                    cc.target.add(cc.moveVector.x, cc.moveVector.y, cc.moveVector.z);
                }
            }
            
            if (cc.moveForward) {
                // Forward and back zero the vertical part of the view direction so the camera
                // stays level. The remaining horizontal part is scaled as it is, so a steeper
                // pitch gives a shorter step.
                cc.moveVector.set(cc.camera.direction);
                cc.moveVector.y = 0.0f;
                cc.moveVector.scl(speed * cc.speed);
                cc.camera.setTransform(cc.moveVector);
                if (cc.followOnMove) {
                    cc.target.add(cc.moveVector.x, cc.moveVector.y, cc.moveVector.z);
                }
            }
            
            if (cc.moveBackward) {
                cc.moveVector.set(cc.camera.direction);
                cc.moveVector.y = 0.0f;
                cc.moveVector.scl(-speed * cc.speed);
                cc.camera.setTransform(cc.moveVector);
                if (cc.followOnMove) {
                    cc.target.add(cc.moveVector.x, cc.moveVector.y, cc.moveVector.z);
                }
            }
            
            if (cc.moveUp) {
                // Up and down move along the camera's up vector. followOnStrafe moves only the
                // target with them, not the position offset.
                cc.camera.setTransform(cc.upVector.set(cc.camera.up).scl(speed * cc.speed));
                if (cc.followOnStrafe) {
                    cc.target.add(cc.upVector.x, cc.upVector.y, cc.upVector.z);
                }
            }
            
            if (cc.moveDown) {
                cc.camera.setTransform(cc.upVector.set(cc.camera.up).scl(-speed * cc.speed));
                if (cc.followOnStrafe) {
                    cc.target.add(cc.upVector.x, cc.upVector.y, cc.upVector.z);
                }
            }
            
            // autoUpdate decides whether the camera matrices are rebuilt right after moving.
            if (cc.autoUpdate) {
                cc.camera.update(true);
            }
        }
        
        // Update time
        this.elapsedTime += ServiceRegistry.assetLoader.deltaTime;
        if (this.elapsedTime >= Float.MAX_VALUE) {
            this.elapsedTime = 0.0f;
        }
        
        final BagIterator triggerIterator = this.pending.iterator();
        while (triggerIterator.hasNext()) {
            final Trigger trigger = (Trigger) triggerIterator.next();
            final float time = this.elapsedTime;
            // Override settings, when set, drive every trigger's terrain, props and overlays in
            // place of the defaults.
            final Slot4 settings = (this.overrideSettings != null) ? this.overrideSettings : this.defaultSettings;
            trigger.terrain.update(time, settings);
            final BagIterator props = trigger.props.iterator();
            while (props.hasNext()) {
                ((Sprite) props.next()).update(time, settings);
            }
            final BagIterator overlays = trigger.overlays.iterator();
            while (overlays.hasNext()) {
                ((Sprite) overlays.next()).update(time, settings);
            }
        }

        if (this.mapRenderer != null) {
            this.mapRenderer.update(this.elapsedTime);
        }
        
        // A finished lighting tween is dropped and dirty is set, so that
        // refreshRenderables re-lights every avatar with the final colours.
        if (this.colorTween != null) {
            if (this.colorTween.isFinished()) {
                this.colorTween = null;
                dirty = true;
            } else if (PnUtil.needsRefresh()) {
                dirty = true;
            }
        }
        
        final TileLayer3 currentMap = GameGlobals.gameWorld.getPlayerTile();
        
        // The scene work needs a player, a pending announce and a visible map for the player's
        // tile; otherwise the else branch clears cacheEnabled for this update.
        if (GameGlobals.gameWorld.player != null && GameGlobals.versionInfo.hasPendingAnnounce && this.isVisibleMap(currentMap.getKey())) {
            boolean refreshing = false;
            if (GameGlobals.versionInfo.sentFlag) {
                refreshing = true;
                GameGlobals.versionInfo.sentFlag = false;
            }
            // When a refresh is requested, cacheEnabled stays false for exactly one update. The
            // request flag is consumed here.
            cacheEnabled = !refreshing;
            // prepareScene runs after cacheEnabled is settled, so on a refresh update it prepares
            // with caching off.
            this.prepareScene(currentMap);

            // Each time a camera tween has finished during an active tutorial step, setClipRect is
            // called with revolving true and duration 60, which starts a roughly 2 second tween
            // back to the computed player camera.
            if (GameGlobals.tutorialState.activeStep != null && this.cameraTween != null && this.cameraTween.isFinished()) {
                this.setClipRect(true, (short) 0, (short) 0, 0.0f, 0.0f, 0.0f, 0.0f, (short) 60);
            }
            this.updateTargets(currentMap);
            this.sceneManager.update();
            
            // Every spark controller is moved to the game camera's position offset on each update,
            // so the effect travels with the camera.
            if (this.sparkEffect != null) {
                final java.util.Iterator controllers = this.sparkEffect.getControllers().iterator();
                while (controllers.hasNext()) {
                    ((ParticleController) controllers.next()).transform.setTranslation(new Vector3(this.camera.positionOffset)
                        .add(0.0f, 0.0f, 0.0f));
                }
            }
            
            if (this.trailEffect != null) {
                // When the throttle's time arrives, a new random interval of 25 to 45 seconds is
                // drawn and the trail effect restarts from the beginning.
                if (System.currentTimeMillis() >= this.effectRespawnTimer.nextAllowedTime) {
                    this.effectRespawnTimer.intervalMs = RandomUtil.range(25000, 45000);
                    this.effectRespawnTimer.restart();
                    this.trailEffect.reset();
                    this.trailEffect.start();
                }
                
                final java.util.Iterator controllers = this.trailEffect.getControllers().iterator();
                while (controllers.hasNext()) {
                    ((ParticleController) controllers.next()).transform.setTranslation(new Vector3(this.camera.positionOffset)
                        .add(0.0f, 0.0f, 0.0f));
                }
            }
        } else {
            cacheEnabled = false;
        }
    }
    
    public abstract void prepareScene(TileLayer3 currentMap);

    @Override
    public void onResize(final int w, final int h) {
        // Only the sizes are stored here; onShow does the same copy and then calls update(true) on
        // both rigs.
        this.camera.viewportWidth = w;
        this.camera.viewportHeight = h;
        this.alternateCamera.viewportWidth = w;
        this.alternateCamera.viewportHeight = h;
    }

    @Override
    public void dispose() {
        ((DisposableMarker) this.renderer.provider).dispose();
        // Teardown order: renderer provider and scene manager, the camera controller's input hook,
        // the shared caches, pending triggers, debug models, then pending renderables.
        this.sceneManager.dispose();
        
        ((InputRouter) ServiceRegistry.audioEngine.processor).multiplexer.removeProcessor(this.cameraController);

        // The model cache is emptied and given new arrays: a five-slot parts table with slots 2, 3
        // and 4 sized 15, 47 and 28 and slots 0 and 1 null, new sprite arrays of 17 and 6, and
        // cleared name maps.
        SharedCache.INSTANCE.reset();
        final ModelCache cache = ModelCache.getInstance();
        final BagIterator cached = cache.disposables.iterator();
        while (cached.hasNext()) {
            ((Disposable) cached.next()).dispose();
        }
        cache.disposables.clear();
        final ModelPart[][][] parts = new ModelPart[5][][];
        cache.parts = parts;
        parts[3] = new ModelPart[15][];
        parts[2] = new ModelPart[47][];
        parts[4] = new ModelPart[28][];
        cache.primaryModel = null;
        cache.secondaryModel = null;
        cache.overlayModel = null;
        cache.markerModel = null;
        cache.cursorModel = null;
        cache.modelsByName.clear();
        cache.highlightModel = null;
        cache.directionModels = new Sprite[17];
        cache.slotModels = new Sprite[6];
        cache.instancesByName.clear();
        WorldState.getInstance().pool.reset();

        // Each trigger is disposed and the list cleared, so a later renderModels on this instance
        // draws no triggers.
        final BagIterator triggerIterator = this.pending.iterator();
        while (triggerIterator.hasNext()) {
            ((Trigger) triggerIterator.next()).dispose();
        }
        this.pending.clear();
        // Releases the debug meshes built in initialize.
        disposeModels();

        final BagIterator pending = this.pendingRenderables.iterator();
        if (pending.hasNext()) {
            // any pending renderable fails the cast
            pending.next().getClass();
            throw new ClassCastException();
        }
        this.pendingRenderables.clear();
    }
    
    @Override
    public final void setClipRect(final boolean revolving, final short s, final short cycle, final float fovDecay, final float x, final float y, final float z, final short duration) {
        // Durations below 2 count as 0, and the rest convert at 0.03333 seconds per unit: 60 gives
        // about 2 seconds, while 1 gives 0, so that tween completes at once.
        final short switchDuration = (duration < 2) ? 0 : duration;
        final float seconds = 0.03333f * switchDuration;

        // The running tween is killed and loses its callback before the new one starts, so
        // tweenCallback does not fire for the replaced move.
        if (this.cameraTween != null) {
            this.cameraTween.callback = null;
            this.cameraTween.killed = true;
        }

        // Revolving mode ignores the angles and position and tweens back to the computed player
        // camera.
        if (revolving) {
            this.beginCameraTween(seconds);
            return;
        }

        // Height target is fovDecay × 0.32, so 10 gives 3.2.
        final float strength = fovDecay * 0.32f;
        final float tilt = AngleUtil.toDegrees(s);
        // cycle is a 16-bit fraction of a turn: 16384 gives 90 degrees. Short values run from
        // -32768 to 32767, so the result runs from -180 to just under 180.
        final float rotationSpeed = cycle / 65536.0f * 360.0f;
        Chain sequence = Chain.createSequence().beginParallel();
        final Action3 strengthAction = Action3.to(camera, 7, seconds);
        strengthAction.targets[0] = strength;
        sequence = sequence.push(strengthAction);
        final Action3 tiltAction = Action3.to(camera, 6, seconds);
        tiltAction.targets[0] = tilt;
        sequence = sequence.push(tiltAction);
        final Action3 rotationAction = Action3.to(camera, 5, seconds);
        rotationAction.targets[0] = rotationSpeed;
        sequence = sequence.push(rotationAction);
        // Coordinates are scaled by 0.25 into world units, and the same point goes to both the
        // type 9 and type 4 tweens: (8, 4, 12) gives (2, 1, 3) for both.
        final float offsetX = x * 0.25f;
        final float offsetY = y * 0.25f;
        final float offsetZ = z * 0.25f;
        this.cameraTween = sequence
                .push(Action3.to(camera, 9, seconds).target(offsetX, offsetY, offsetZ))
                .push(Action3.to(camera, 4, seconds).target(offsetX, offsetY, offsetZ))
                .end().start(GameGlobals.tutorialState.tweenManager);
    }
    

    @Override
    public final void onFocusChanged(final boolean locked) {
        // Releasing focus also forgets the stored target, so a later lock starts with no target
        // until one is set.
        this.targetLocked = locked;
        if (!locked) {
            this.targetPosition = null;
        }
    }
    
    @Override
    public final boolean canPause() {
        // True whenever a camera tween reference is held, finished or not. setClipRect and
        // onSelect replace it, and beginUpdate clears it.
        return this.cameraTween != null;
    }
    
    @Override
    public final CameraRig createOverlay() {
        // Picking, overlays, splash facing and extras use this rig. It returns the free rig
        // whenever free mode is on, locked or not.
        return this.freeCameraEnabled ? this.alternateCamera : this.camera;
    }

    public abstract void updateTargets(final TileLayer3 p0);
    
    public final void updateColorTween(final TileLayer3 m) {
        // Skipped while cacheEnabled is false, for example during a refresh frame or while a camera
        // tween target is being computed.
        if (!cacheEnabled) {
            return;
        }
        // Fixed override settings suppress lighting tweens entirely.
        if (this.overrideSettings != null) {
            return;
        }
        // A running tween or disabled dynamic lighting means no new tween is built. A running
        // tween still falls through to update the light direction; with lighting off and no
        // running tween, the method returns.
        if (this.colorTween != null && !this.colorTween.isFinished() || !Options.instance.dynamicLighting.isEnabled()) {
            if (this.colorTween == null || this.colorTween.isFinished()) {
                return;
            }
        } else {
            // Lighting is on and no tween is running, so updateTargets runs for the tile before
            // the live values are compared with the defaults.
            this.updateTargets(m);
            // Every lighting tween lasts 30 units of the tween manager's time.
            final float transitionDuration = 30.0f;

            // A channel is tweened only when its live value differs from the default. When none
            // differ, no chain is created and colorTween keeps whatever it held.
            boolean primary = !this.defaultSettings.tint.equals((Object) this.primaryLight.color);
            final boolean secondary = !this.defaultSettings.highlight.equals((Object) this.secondaryLight.color);
            final boolean fog = !this.defaultSettings.shadow.equals((Object) this.fogColor);
            final boolean sun = !this.defaultSettings.offset.equals((Object) this.sunDirection);
            
            if (primary || secondary || fog || sun) {
                this.colorTween = Chain.createSequence().beginParallel();
                if (primary) {
                    final Color color = this.defaultSettings.tint;
                    this.colorTween.push(Action3.to(this.primaryLight.color, 0, transitionDuration)
                            .targetAll(new float[] {color.r, color.g, color.b, color.a}));
                }
                if (secondary) {
                    final Color color = this.defaultSettings.highlight;
                    this.colorTween.push(Action3.to(this.secondaryLight.color, 0, transitionDuration)
                            .targetAll(new float[] {color.r, color.g, color.b, color.a}));
                }
                if (fog) {
                    final Color color = this.defaultSettings.shadow;
                    this.colorTween.push(Action3.to(this.fogColor, 0, transitionDuration)
                            .targetAll(new float[] {color.r, color.g, color.b, color.a}));
                }
                // The sun direction uses Quint in-out easing, while the three colours keep the
                // default easing of Action3.
                if (sun) {
                    final Vector3 direction = this.defaultSettings.offset;
                    final Action3 sunAction = Action3.to(this.sunDirection, 4, transitionDuration)
                            .target(direction.x, direction.y, direction.z);
                    sunAction.easing = Quint.INOUT;
                    this.colorTween.push(sunAction);
                }
                this.colorTween.end().start(GameGlobals.tutorialState.tweenManager);
            }
        }
        // Reached when a tween was just built or is still running: the directional light's
        // position is copied from sunDirection, so it follows the tween step by step.
        this.environmentState.position.set(this.sunDirection);
    }
    
    public final void resetSettings() {
        // A running lighting tween is killed and dirty is set, so the next refreshRenderables
        // re-lights avatars with the snapped values.
        if (this.colorTween != null) {
            this.colorTween.killed = true;
            this.colorTween = null;
            dirty = true;
        }
        // Override settings win over the defaults here, as they do in init().
        final Slot4 defaults = (this.overrideSettings != null) ? this.overrideSettings : this.defaultSettings;
        // Values are copied into the existing objects; primaryLight and secondaryLight are the
        // same components added to frameContext in initialize, so every later render sees the new
        // colours.
        this.primaryLight.color.set(defaults.tint);
        this.secondaryLight.color.set(defaults.highlight);
        this.fogColor.set(defaults.shadow);
        this.sunDirection.set(defaults.offset);
        // Each pending trigger gets the same settings applied directly, with no tween.
        final BagIterator triggerIterator = this.pending.iterator();
        while (triggerIterator.hasNext()) {
            ((Trigger) triggerIterator.next()).applySettings(defaults);
        }
    }
    
    @Override
    public final boolean tryHandleEvent(final Event3 unit, final boolean revolving, final boolean animate) {
        // An exact position is used as it is; otherwise x, time and y fill x, y and z. Either way
        // the result is scaled by 0.25, so cell (8, 2, 4) becomes (2, 0.5, 1). A null unit leaves
        // the zero vector.
        this.cameraOffset.setZero();
        if (unit != null) {
            if (unit.hasExactPosition()) {
                this.cameraOffset.set(unit.getPosition());
            } else {
                this.cameraOffset.x = unit.getX();
                this.cameraOffset.y = unit.getTime();
                this.cameraOffset.z = unit.getY();
            }
            this.cameraOffset.scl(0.25f);
        }
        // Animated focus without revolving first runs handleInput mode 0. On success, a
        // ScheduledSwitch holding a copy of the point runs after a 0.25 delay, and the method
        // returns true at once.
        if (!revolving && animate) {
            if (this.handleInput((byte) 0, this.cameraOffset, 0, true, animate, false)) {
                final Vector3 targetPosition = this.cameraOffset.cpy();
                TaskScheduler.instance().schedule(new ScheduledSwitch(this, targetPosition, animate), 0.25f);
                return true;
            }
            return false;
        } else {
            // Other cases go straight to handleInput: mode 1 when not revolving, mode 0 when
            // revolving, with revolving and animate passed through.
            return this.handleInput((byte) 0, this.cameraOffset, !revolving ? 1 : 0, true, animate, revolving);
        }
    }
    
    /** The map's own work of handleCommand, once the scene is ready for it (posted by handleCommand). */
    public void processUpdate(final short[] parameters) {
        // Calls the superclass handler directly, not this class's override, so a posted update
        // runs once and is never posted again.
        super.handleCommand(parameters);
        if (mapRenderer != null) {
            mapRenderer.processShorts(parameters);
        }
    }

    /** Whether the world of map id is shown: the code doesn't give the test; the view's active flag (setActive) is the plainest. */
    public boolean isVisibleMap(final short id) {
        return this.active;
    }

    @Override
    public void handleCommand(final short[] parameters) {
        // With caching off, the command always takes the deferred path below.
        boolean defaultRender = !cacheEnabled;
        final EntityManager2 gameWorld = GameGlobals.gameWorld;
        if (gameWorld != null) {
            final TileLayer3 currentLevel = gameWorld.getPlayerTile();
            // Levels that are neither a TileMap nor a TiledRouteBase drop the command; a null
            // level passes this test.
            if (currentLevel != null && !(currentLevel instanceof TileMap) && !(currentLevel instanceof TiledRouteBase)) {
                return;
            }
            // The command runs now when caching is on and either the level is not a TileMap or the
            // map renderer's scale equals the map's key, with a null map renderer comparing as 0.
            // Otherwise, and always when gameWorld is null, processUpdate is posted to the
            // platform to run later.
            if ((!(currentLevel instanceof TileMap) || (mapRenderer == null ? 0 : mapRenderer.getScale()) == ((TileMap) currentLevel).getKey())
                    && !defaultRender) {
                super.handleCommand(parameters);
                if (mapRenderer != null) {
                    mapRenderer.processShorts(parameters);
                }
                return;
            }
        }
        // The lambda captures the same parameters array, so the posted task sees any change made
        // to it before it runs.
        ServiceRegistry.platformInfo.post(() -> this.processUpdate(parameters));
    }
    
    @Override
    public final void reloadMap() {
        MapRenderer.LOG.info("Reloading map.");
        
        // Clears currentMap, then disposes and forgets mapRenderer; nothing in this method builds
        // replacements.
        this.currentMap = null;
        if (this.mapRenderer != null) {
            this.mapRenderer.dispose();
        }
        this.mapRenderer = null;
        LOG.info("Reloading map.");
    }
    
    /**
     * Kills and clears the active camera tween.
     */
    @Override
    public void beginUpdate() {
        if (this.cameraTween != null) {
            this.cameraTween.killed = true;
            this.cameraTween = null;
        }
    }
    
    /**
     * Applies a hover highlight.
     * <p>
     * If default settings are available, sets the given color component to the secondary
     * light color brightened by 0.15.
     * </p>
     * 
     * @param hoverColor The {@link ColorComponent} to modify with the hover effect
     */
    @Override
    public final void onMessage(final ColorComponent hoverColor) {
        if (this.defaultSettings == null) {
            return;
        }
        // RGB is raised by 0.15 and alpha kept: a secondary colour of (0.5, 0.5, 0.5, 1) gives
        // (0.65, 0.65, 0.65, 1).
        hoverColor.color.set(this.secondaryLight.color).add(0.15f, 0.15f, 0.15f, 0.0f);
    }
    
    /**
     * Renders water ripples and splashes, markers and cell overlays for the queued entities,
     * then empties the queue.
     */
    public final void renderSplashes() {
        final BagIterator entities = this.pendingEntities.iterator();
        while (entities.hasNext()) {
            final EntityView view = ((Entity2) entities.next()).getView();
            final Renderer renderer = this.renderer;
            final Transform context = this.frameContext;
            final CameraRig cam = this.createOverlay();
            // A view is skipped unless it is visible and loaded and a renderer exists; the queue
            // is still cleared at the end.
            if (view.visible && renderer != null && view.loaded) {
                final Event3 cell = view.entity.template.resolveModel();
                final Entity2 owner = view.entity;
                final EntityMode mode = owner.status.mode;
                // Ripple and splash work runs only when one of these two checks passes; markers,
                // particles and the label below depend only on the outer check.
                if (owner.isHidden() || view.entity.isVisible()) {
                    final Vector3 scale = EntityView.tmpScale;
                    // Both offsets start as zero vectors. The shared tmpScale is later overwritten
                    // with 0.8 for the ripple, and later still with 1 for the marker.
                    final Vector3 rippleOffset = new Vector3(scale).setZero();
                    final Vector3 splashOffset = new Vector3(scale).setZero();
                    // showSplash stays 1 only when the entity is not visible and the cell is
                    // absent or has no exact position; the splash is drawn only in that case.
                    int showSplash = 1;
                    if (view.entity.isVisible() || cell != null && cell.hasExactPosition()) {
                        showSplash = 0;
                    }
                    // Vertical drop: a visible entity on a grid cell sinks the ripple 0.125 and
                    // the splash 0.226, a hidden entity or any cell with an exact position sinks
                    // them 0.251 and 0.278, and every other case keeps zero.
                    if (view.entity.isVisible() && cell != null && !cell.hasExactPosition()) {
                        rippleOffset.y -= 0.125F;
                        splashOffset.y -= 0.226F;
                    } else if (view.entity.isHidden() || cell != null && cell.hasExactPosition()) {
                        rippleOffset.y -= 0.251F;
                        splashOffset.y -= 0.278F;
                    }
                    // ripple and splash sprites are created on first use
                    if (view.ripple == null) {
                        final Sprite rippleSource = ModelCache.getInstance().rippleModel;
                        // Each view gets its own copies of the cache's source sprites, and both
                        // copies loop.
                        final Sprite ripple = SpriteUtil.copyOf(rippleSource, rippleSource);
                        ripple.looping = true;
                        view.ripple = ripple;
                        final Sprite splashSource = ModelCache.getInstance().splashModel;
                        final Sprite splash = SpriteUtil.copyOf(splashSource, splashSource);
                        splash.looping = true;
                        view.splash = splash;
                        splash.playAnimation("shibuki01", true, null);
                    }
                    // Both rotations restart from identity on every frame, so a change of facing
                    // takes effect at once.
                    view.splashRotation.idt();
                    view.rotation.idt();
                    // Facings 0 to 3 turn the ripple by the camera yaw plus 0, 180, -90 or 90
                    // degrees and give the splash the turn 180 degrees from that, in radians at
                    // 0.017453292 per degree. They also push the splash 0.18 along -z, +z, +x or
                    // -x. Any other value leaves both unrotated and unshifted.
                    switch (view.entity.template.facing) {
                        case 0: {
                            final Vector3 axis = Vector3.Y;
                            view.rotation.setFromAxis(axis, cam.yawSpeed);
                            view.splashRotation.setFromAxisRad(axis.x, axis.y, axis.z, (cam.yawSpeed + 180.0F) * 0.017453292F);
                            splashOffset.z -= 0.18F;
                            break;
                        }
                        case 1: {
                            final Vector3 axis = Vector3.Y;
                            view.rotation.setFromAxis(axis, cam.yawSpeed + 180.0F);
                            view.splashRotation.setFromAxisRad(axis.x, axis.y, axis.z, cam.yawSpeed * 0.017453292F);
                            splashOffset.z += 0.18F;
                            break;
                        }
                        case 2: {
                            final Vector3 axis = Vector3.Y;
                            view.rotation.setFromAxis(axis, cam.yawSpeed - 90.0F);
                            view.splashRotation.setFromAxisRad(axis.x, axis.y, axis.z, (cam.yawSpeed + 90.0F) * 0.017453292F);
                            splashOffset.x += 0.18F;
                            break;
                        }
                        case 3: {
                            final Vector3 axis = Vector3.Y;
                            view.rotation.setFromAxis(axis, cam.yawSpeed + 90.0F);
                            view.splashRotation.setFromAxisRad(axis.x, axis.y, axis.z, (cam.yawSpeed - 90.0F) * 0.017453292F);
                            splashOffset.x -= 0.18F;
                            break;
                        }
                        default:
                            break;
                    }
                    // Splash scale grows by 2 × deltaTime per frame while the last step is under
                    // 250 old and the scale is below 0.8, and resets to zero when a new step
                    // begins. Otherwise it shrinks at the same rate. At deltaTime 0.016 it gains
                    // 0.032 a frame, about 25 frames to reach 0.8. Shrinking can end slightly
                    // below zero, which the x > 0 checks treat as hidden.
                    if (view.timeSinceStep < 250L && view.splashScale.x < 0.8F) {
                        view.splashScale.add(ServiceRegistry.assetLoader.deltaTime * 2.0F);
                        if (view.lastStep != view.getStep()) {
                            view.splashScale.setZero();
                            view.lastStep = view.getStep();
                        }
                    } else if (view.splashScale.x > 0.0F) {
                        view.splashScale.sub(ServiceRegistry.assetLoader.deltaTime * 2.0F);
                    }
                    // The splash is placed at the view position plus its offset, with its own
                    // rotation and scale; the ripple uses the view position, its rotation and a
                    // fixed 0.8 scale.
                    view.splash.transform.set(view.position.cpy().add(splashOffset.x, splashOffset.y, splashOffset.z),
                            view.splashRotation, view.splashScale);
                    scale.x = 0.8F;
                    scale.y = 0.8F;
                    scale.z = 0.8F;
                    view.ripple.transform.set(view.position, view.rotation, scale);
                    // For a type 3 template on a rotated cell, both sprites are also turned about
                    // Z by the cell rotation.
                    if (view.entity.template.type == 3 && cell != null && cell.getRotation() != 0.0F) {
                        view.splash.transform.rotate(Vector3.Z, cell.getRotation());
                        view.ripple.transform.rotate(Vector3.Z, cell.getRotation());
                    }
                    // After placement, translate moves the splash a further 5% of its offset and
                    // the ripple by its vertical drop, on top of the transforms set above.
                    final Vector3 splashShift = splashOffset.scl(0.05F);
                    view.splash.transform.translate(splashShift.x, splashShift.y, splashShift.z);
                    view.ripple.transform.translate(rippleOffset.x, rippleOffset.y, rippleOffset.z);
                    view.splash.update(view.animationTime, null);
                    // An entity in GONE mode keeps its ripple and splash for 500 after its status
                    // changed; after that they stop drawing.
                    final long sinceChange = Clock.now - view.getOwner().status.changedAt;
                    if (mode != EntityMode.GONE || sinceChange < 500L) {
                        renderer.render(view.ripple, context);
                        if (view.splashScale.x > 0.0F && showSplash != 0) {
                            renderer.render(view.splash, context);
                        }
                    }
                }
                if (view.marker != null) {
                    // marker faces the camera
                    final Vector3 markerPosition = EntityView.tmpPosition.set(view.position).sub(0.0F, -0.1F, 0.0F);
                    final Vector3 forward = EntityView.tmpDirection.set(cam.position).sub(markerPosition.x, markerPosition.y, markerPosition.z).nor();
                    final Vector3 right = EntityView.tmpRight.set(cam.up).crs(forward).nor();
                    final Vector3 up = EntityView.tmpUp;
                    up.x = forward.x;
                    up.y = forward.y;
                    up.z = forward.z;
                    final Vector3 upAxis = up.crs(right).nor();
                    view.rotation.setFromAxes(false, right.x, upAxis.x, forward.x, right.y, upAxis.y, forward.y, right.z, upAxis.z, forward.z);
                    final Vector3 unitScale = EntityView.tmpScale;
                    unitScale.x = 1.0F;
                    unitScale.y = 1.0F;
                    unitScale.z = 1.0F;
                    view.marker.transform.set(markerPosition, view.rotation, unitScale);
                    renderer.render(view.marker, context);
                }
                // Cell behaviour emits particles at the view position for every view that passed
                // the outer check, whatever the ripple tests decided.
                if (cell != null) {
                    cell.getBehavior().emitParticles(cell, view.entity, renderer, context, cam, view.position.x, view.position.y, view.position.z);
                }
                // The label overlay is drawn for every view that passed the visible-and-loaded
                // check.
                view.renderOverlay(cam, renderer, context, view.labelText, view.labelColor);
            }
        }
        this.pendingEntities.clear();
    }

    /**
     * Queues the world's entities for rendering and renders their extras.
     * <p>
     * With a shadow limit set, entities are sorted by distance to the player and only the
     * nearest ones per tile, up to the limit, are fully shown.
     * </p>
     */
    public final void refreshRenderables() {
        final EntityManager2 gameWorld = GameGlobals.gameWorld;
        if (gameWorld == null) {
            return;
        }
        final Entity player = gameWorld.player;
        if (player == null) {
            return;
        }
        int maxShadows;
        // A maxVisiblePlayers value below 1 means no limit: every entity is queued and shown.
        if ((maxShadows = GameConfig.maxVisiblePlayersValue()) < 1) {
            for (final Entity2 map : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
                if (map instanceof Entity) {
                    this.addRenderable((Entity) map);
                    // The first unlimited pass after a limited one calls applyState(false, false)
                    // on each avatar to undo the limit, and the flag is cleared after the loop.
                    if (AvatarRenderer.shadowsLimited) {
                        map.getStateMachine().applyState(false, false);
                    }
                    if (dirty) {
                        ((Entity) map).behavior.release();
                    }
                }
                // An idle entity also queues its attachment.
                if (map.isIdle()) {
                    this.addRenderable(map.attachment);
                }
            }
            if (AvatarRenderer.shadowsLimited) {
                AvatarRenderer.shadowsLimited = false;
            }
            // Entities that are not avatars are queued in a second loop, after all avatars.
            for (final Entity2 map : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
                if (!(map instanceof Entity)) {
                    this.addRenderable(map);
                }
            }
        } else {
            AvatarRenderer.shadowsLimited = true;
            final EntityData playerTile = player.template;
            // Distance uses template x, y and rotation as the three coordinates, for the player
            // and for each avatar alike.
            this.focusPoint.x = playerTile.x;
            this.focusPoint.y = playerTile.y;
            this.focusPoint.z = playerTile.rotation;
            for (final Entity2 map : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
                if (map instanceof Entity) {
                    final EntityData tile = ((Entity) map).template;
                    ((Entity) map).distanceToPlayer = this.focusPoint.dst(tile.x, tile.y, tile.rotation);
                    this.sortedRenderables.add((Entity) map);
                    if (dirty) {
                        ((Entity) map).behavior.release();
                    }
                }
            }
            // Entity.BY_DISTANCE orders the list by distanceToPlayer, which the loops below treat
            // as nearest first.
            this.sortedRenderables.sort(Entity.BY_DISTANCE);
            final IntHashSet seenTileKeys = new IntHashSet();
            final HashSet<Object> shadowedNpcHandles = new HashSet<>();
            int shadowCount = 0;
            // This first pass records the handle of the first unpinned avatar found on each tile
            // key. The key packs x into the low 16 bits and y shifted up by 16: x 3, y 2 gives
            // 131075.
            for (int i = 0; i < this.sortedRenderables.size; ++i) {
                final Entity npc = (Entity) this.sortedRenderables.get(i);
                if (!npc.status.pinned) {
                    final int tileKey = npc.template.x | npc.template.y << 16;
                    if (!seenTileKeys.contains(tileKey)) {
                        seenTileKeys.add(tileKey);
                        shadowedNpcHandles.add(npc.key);
                    }
                }
            }
            // Walks the sorted list from nearest to farthest. Unpinned entities that are not the
            // nearest on their tile get their model hidden but keep the shadow. Every kept entity,
            // pinned or nearest-per-tile, bumps shadowCount. Once the count passes maxShadows, the
            // kept entities reached after that, which are farther, get hideModel set.
            for (int i = 0; i < this.sortedRenderables.size; ++i) {
                final Entity npc = (Entity) this.sortedRenderables.get(i);
                boolean hideModel = false;
                boolean hideShadow = true;
                if (!npc.status.pinned && !shadowedNpcHandles.contains(npc.key)) {
                    hideModel = true;
                    hideShadow = false;
                } else {
                    // Example with maxShadows 2, sorted as A and B on one tile, then C on another,
                    // then pinned D. A is kept (count 1) and gets applyState(false, true). B is
                    // not first on its tile and gets (true, false). C is kept (count 2). D is
                    // kept, but count 3 exceeds 2, so it gets (true, true).
                    ++shadowCount;
                    if (shadowCount > maxShadows) {
                        hideModel = true;
                    }
                }
                // Every sorted avatar is queued whatever its flags; applyState alone decides what
                // it shows.
                this.addRenderable((Entity2) npc);
                npc.getStateMachine().applyState(hideModel, hideShadow);
                if (npc.isIdle()) {
                    this.addRenderable(npc.attachment);
                }
            }
            this.sortedRenderables.clear();
            for (final Entity2 map : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
                if (!(map instanceof Entity)) {
                    this.addRenderable(map);
                    if (!map.isIdle()) {
                        continue;
                    }
                    this.addRenderable(map.attachment);
                }
            }
        }
        // The player is queued after all other entities and released when dirty, whichever branch
        // ran.
        this.addRenderable((Entity2) player);
        if (dirty) {
            player.behavior.release();
        }
        if (player.isIdle()) {
            this.addRenderable(player.attachment);
        }
        // Extras are drawn here for everything queued, using createOverlay's rig; splashes for the
        // same queue follow later in renderSplashes.
        final BagIterator pending = this.pendingEntities.iterator();
        while (pending.hasNext()) {
            ((Entity2) pending.next()).getView().renderExtras(this.renderer, this.frameContext, this.createOverlay());
        }
        // Cleared only after the player and every entity have had their renderer released in this
        // pass. init() and the lighting tween set this flag again.
        if (dirty) {
            dirty = false;
        }
    }
    
    @Override
    public final ParticleBatch getCursor() {
        return this.sceneManager;
    }
    
    @Override
    public final void setActive(final boolean active) {
        // Deactivating calls changeState with DEFAULT and true; activating changes nothing else.
        this.active = active;
        if (!active) {
            this.changeState(WeatherType.DEFAULT, true);
        }
    }

    /** A window over the world (the PC box, HudScreen) pauses it while open: the view is inactive meanwhile. */
    @Override
    public final void setPaused(final boolean paused) { this.setActive(!paused); }
    
    public abstract void changeState(final WeatherType p0, final boolean p1);
    
    public void initialize() {
        // The controller drives the alternate rig, not the game camera.
        this.cameraController = new CameraController(this.alternateCamera);
        final InputState input = ServiceRegistry.audioEngine;
        final InputProcessor currentProcessor = input.processor;
        // The current input processor is wrapped in an InputRouter only if it is not one already,
        // so repeated setup does not nest routers.
        if (!(currentProcessor instanceof InputRouter)) {
            input.processor = new InputRouter(currentProcessor);
        }
        final InputRouter router = (InputRouter) ServiceRegistry.audioEngine.processor;
        if (this.cameraController == null) {
            throw new NullPointerException("processor cannot be null");
        }
        // Inserted at index 0, ahead of the multiplexer's other processors; dispose removes it
        // again.
        router.multiplexer.addProcessor(0, this.cameraController);
        this.frameContext = new Transform();
        this.secondaryLight = new ColorComponent(ColorComponent.SECONDARY, 1.0f, 1.0f, 1.0f, 1.0f);

        this.primaryLight = new ColorComponent(ColorComponent.PRIMARY, 1.0f, 1.0f, 1.0f, 1.0f);
        this.fogColor = new Color(0.0f, 0.0f, 0.0f, 1.0f);
        this.sunDirection = new Vector3();
        this.environmentState = new SpriteKey();
        this.environmentState.color.set(new Color(0.3f, 0.3f, 0.3f, 1.0f));
        // The directional light list is taken from frameContext, or created and added when absent,
        // and environmentState joins it with a 0.3 grey colour. updateColorTween later copies
        // sunDirection into its position.
        DirectionalLightsAttribute lightSet = (DirectionalLightsAttribute) this.frameContext.get(DirectionalLightsAttribute.directionalKey);
        if (lightSet == null) {
            lightSet = new DirectionalLightsAttribute();
            this.frameContext.add(lightSet);
        }
        lightSet.lights.add(this.environmentState);
        // Both colour components are registered on frameContext, so later set calls on their
        // colours reach every render that uses frameContext.
        this.frameContext.add(this.secondaryLight);
        this.frameContext.add(this.primaryLight);
        // The scene manager follows the game camera and takes the current level's scale.
        this.sceneManager = new ParticleBatch(this.camera, 0);
        this.sceneManager.setScale(GameGlobals.currentLevel.scale);
        // Existing models are released first, so running initialize again does not keep the old
        // meshes.
        this.disposeModels();
        // Flat square at y 0 with corners at ±0.115, so 0.23 on a side.
        this.arrowModel = this.modelBuilder.createQuad(0.115f, 0.0f, -0.115f, -0.115f, 0.0f, -0.115f, -0.115f, 0.0f, 0.115f, 0.115f, 0.0f, 0.115f, 0.0f, 0.0f, new ColorTarget(new ColorComponent(ColorComponent.DIFFUSE, Color.BLUE)), 9L);
        // A 0.25 cube and a 0.23 square plane 0.001 thick, both green.
        this.cubeModel = this.modelBuilder.createBox(0.25f, 0.25f, 0.25f, new ColorTarget(new ColorComponent(ColorComponent.DIFFUSE, Color.GREEN)));
        this.selectionPlane = this.modelBuilder.createBox(0.23f, 0.001f, 0.23f, new ColorTarget(new ColorComponent(ColorComponent.DIFFUSE, Color.GREEN)));

        // Sphere mesh: 15 x 15 divisions, radius 0.075
        final int divisionsU = 15;
        final int divisionsV = 15;
        final float angleFrom = 0.0F;
        final float angleTo = 180.0F;
        this.modelBuilder.begin();
        final MeshBuilder sphereBuilder = this.modelBuilder.part("sphere", 9L, new ColorTarget(new ColorComponent(ColorComponent.DIFFUSE, Color.GREEN)));
        final Matrix4 sphereTransform = TempPools.matrices.obtain();
        // Both poles are closed, since the angles are exactly 0 and 180.
        final boolean closedTop = MathUtils.approxEqual(angleFrom, 0.0F);
        final boolean closedBottom = MathUtils.approxEqual(angleTo, 180.0F);
        final float radius = 0.075F;
        final float angleOffset = 0.0F;
        // stepU covers a full turn over 15 columns and stepV half a turn over 15 rows; stepV
        // divides by divisionsU, which equals divisionsV here. Rows and columns each run 0 to 15
        // inclusive, giving 16 × 16 = 256 vertices, the count reserved below.
        final float stepU = 6.2831855F / divisionsU;
        final float stepV = 3.1415927F / divisionsU;
        final float uvStep = 1.0F / divisionsU;
        final VertexInfo vertex = TempPools.vertexInfos.create(null, null);
        vertex.hasPosition = true;
        vertex.hasNormal = true;
        vertex.hasUV = true;
        BuilderTemps.normalMatrix.set(sphereTransform);
        // The index ring holds 18 recent vertex indices: one row of 16 plus two more, enough to
        // reach back one row.
        final int ringSize = 18;
        final ShortList indices = BuilderTemps.indices;
        indices.count = 0;
        indices.ensureCapacity(30);
        indices.count = ringSize;
        int indexPosition = 0;
        sphereBuilder.vertexData.ensureCapacity(sphereBuilder.vertexSize * 256);
        sphereBuilder.reserve(divisionsU);
        for (int row = 0; row <= divisionsV; row++) {
            final float angleV = stepV * row + angleOffset;
            final float v = uvStep * row;
            final float ringRadius = MathUtils.sin(angleV);
            final float height = MathUtils.cos(angleV) * radius;
            for (int column = 0; column <= divisionsU; column++) {
                final float angleU = stepU * column + angleOffset;
                final float u;
                // Pole vertices shift u by half a step, so column 0 gets u = 1 + 0.5/15 instead of
                // 1.
                if (row == 0 && closedTop || row == divisionsV && closedBottom) {
                    u = 1.0F - (column - 0.5F) * uvStep;
                } else {
                    u = 1.0F - uvStep * column;
                }
                // Each vertex lies on a ring of radius sin(angleV) × 0.075 at height cos(angleV) ×
                // 0.075; row 0 is the top pole and row 15 the bottom.
                vertex.position.x = MathUtils.cos(angleU) * radius * ringRadius;
                vertex.position.y = height;
                vertex.position.z = MathUtils.sin(angleU) * radius * ringRadius;
                // The normal is taken from the untransformed position through the normal matrix,
                // and only then is the position moved by sphereTransform.
                vertex.normal.set(vertex.position).mulNormal(BuilderTemps.normalMatrix).normalize();
                vertex.position.mul(sphereTransform);
                vertex.uv.x = u;
                vertex.uv.y = v;
                final short index = sphereBuilder.vertex(vertex);
                // indexPosition wraps at 18, so with these sizes this check never throws.
                if (indexPosition >= indices.count) {
                    throw new IndexOutOfBoundsException(new StringBuilder("index can't be >= size: ").append(indexPosition).append(" >= ")
                            .append(indices.count).toString());
                }
                indices.data[indexPosition] = index;
                // Faces start at row 1, column 1. With 16 vertices per row in a ring of 18, offset
                // +17 is the previous vertex, +2 the vertex one row up and +1 the one up and back.
                // The row next to the top pole makes triangles (current, previous, above), the
                // bottom row makes triangles (current, up-and-back, above), and all other rows
                // make quads from all four.
                if (row > 0 && column > 0) {
                    if (row == 1 && closedTop) {
                        sphereBuilder.triangle(indices.getShort(indexPosition), indices.getShort((indexPosition + 17) % ringSize), indices.getShort((indexPosition + 2) % ringSize));
                    } else if (row == divisionsV && closedBottom) {
                        sphereBuilder.triangle(indices.getShort(indexPosition), indices.getShort((indexPosition + 1) % ringSize), indices.getShort((indexPosition + 2) % ringSize));
                    } else {
                        sphereBuilder.rect(indices.getShort(indexPosition), indices.getShort((indexPosition + 17) % ringSize), indices.getShort((indexPosition + 1) % ringSize),
                                indices.getShort((indexPosition + 2) % ringSize));
                    }
                }
                indexPosition = (indexPosition + 1) % indices.count;
            }
        }
        this.sphereModel = this.modelBuilder.end();

        this.modelBuilder.begin();
        // A cylinder of 0.23 in each dimension with 10 divisions.
        CylinderShape.build(this.modelBuilder.part("cylinder", 9L, new ColorTarget(new ColorComponent(ColorComponent.DIFFUSE, Color.GREEN))), 0.23f, 0.23f, 0.23f, 10);
        this.cylinderModel = this.modelBuilder.end();

        final ColorComponent coneColor = new ColorComponent(ColorComponent.DIFFUSE, Color.BLACK);
        final ColorTarget coneMaterial = new ColorTarget();
        coneMaterial.add(new CullFaceState(CullFaceState.CULL_FACE, 1028));
        coneMaterial.add(coneColor);
        coneMaterial.add(new BlendState(0.97f));
        this.modelBuilder.begin();
        // A 64-division cone of size 1 × 25 × 1 on a black, culled, blended material; coneGizmo
        // wraps the same model.
        ConeShape.build(this.modelBuilder.part("cone", 1L, coneMaterial), 1.0f, 25.0f, 1.0f, 64, false);
        this.coneModel = this.modelBuilder.end();
        this.coneGizmo = new Drawable(this.coneModel);
    }
    
    @Override
    public void onShow() {
        // Unlike onResize, both rigs are updated after the size copy, so their projections match
        // the screen at once; the resize request is cleared first.
        needsResize = false;
        final WindowGraphics screen = ServiceRegistry.assetLoader;
        this.camera.viewportWidth = screen.getWidth();
        this.camera.viewportHeight = screen.getHeight();
        this.camera.update(true);
        this.alternateCamera.viewportWidth = screen.getWidth();
        this.alternateCamera.viewportHeight = screen.getHeight();
        this.alternateCamera.update(true);
    }
    public abstract void toggleFreeCamera();
    /**
     * Fills the given rig with the camera pose for the entity; beginCameraTween passes a throwaway
     * rig and false.
     */
    public abstract void computeCamera(final Entity p0, final CameraRig p1, final boolean p2);
    
    /**
     * Focuses the camera on a specific entity.
     * <p>
     * If {@code animate} is true, tweens the camera back to its computed default state.
     * Otherwise, tweens the camera to the entity with the given handle.
     * </p>
     * 
     * @param animate Whether to tween back to the default camera state
     * @param targetId Handle of the entity to focus on
     */
    @Override
    public final void onSelect(final boolean animate, final CacheKey2 targetId) {
        // The running tween is killed and detached before the new move is chosen.
        if (this.cameraTween != null) {
            this.cameraTween.killed = true;
            this.cameraTween.callback = null;
        }
        if (animate) {
            // Animated selection always returns to the computed player camera over 1 second and
            // ignores targetId.
            this.beginCameraTween(1.0f);
            return;
        }
        final Entity2 targetEntity = GameGlobals.gameWorld.getEntity(targetId);
        // An unknown handle leaves the camera where it is, with the old tween already killed.
        if (targetEntity == null) {
            return;
        }
        final Vector3 position = targetEntity.getView().center;
        final Chain sequence = Chain.createSequence().beginParallel();
        final Action3 heightAction = Action3.to(this.camera, 7, 1.0f);
        // Height target is 3 for type 2 templates and 7 otherwise. Only height, position offset
        // and target are tweened, so pitch and yaw keep their current values.
        final float height = (targetEntity.template.type == 2) ? 3.0f : 7.0f;
        heightAction.targets[0] = height;
        this.cameraTween = sequence.push(heightAction)
                .push(Action3.to(this.camera, 9, 1.0f).target(position.x, position.y, position.z))
                .push(Action3.to(this.camera, 4, 1.0f).target(position.x, position.y, position.z))
                .end().start(GameGlobals.tutorialState.tweenManager);
    }

    /**
     * Adds the entity to the result list if the pick ray meets its bounds.
     *
     * @param entity The entity to check for visibility
     * @param frustum The camera's pick ray
     * @param result List to add visible entities to
     */
    @Override
    public final void collectHits(final Entity2 entity, final Ray frustum, final ArrayList result) {
        if (entity == null) {
            return;
        }
        // A hit when the ray meets the box built from the view centre and the size vector (0.25,
        // 0.5, 0.25); a null entity is ignored.
        if (Geometry.intersectsBox(frustum, entity.getView().center, new Vector3(0.25f, 0.5f, 0.25f))) {
            result.add(entity);
        }
    }
}
