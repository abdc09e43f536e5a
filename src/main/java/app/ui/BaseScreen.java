package app.ui;

import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.Color;

/**
 * Base for screens drawn either over the whole window or into an inset
 * viewport that grows into place with a transition.
 */
public abstract class BaseScreen implements Disposable {
    /**
     * If {@code true}, the screen renders fullscreen; otherwise, rendered in an inset
     * viewport with transitions.
     */
    public final boolean fullscreen;
    /** If {@code true}, creates camera/transform/renderer in {@link #initScreen}. */
    public final boolean useCamera;
    /** Tween list for viewport animations. */
    public EffectList tweens;
    /** Camera used by the batch. */
    public CameraRig camera;
    /** Transform root for scene graph components. */
    public Transform stage;
    /** 2D renderer for canvas drawing. */
    public Renderer batch;
    /** Disposable resources attached to this screen. */
    public final Bag disposables = new Bag();

    /** If {@code true}, cleanup also closes the current pause dialog. */
    public boolean stopMusic;

    public boolean finished;
    public boolean started;

    public float elapsed;
    public float delta;
    public boolean firstFrame;
    public final boolean persistent = true;
    public Runnable onComplete;

    /**
     * Every screen batch is built with a capacity of 32.
     */
    public ShaderProvider createViewportBatch() {
        var vp = new ViewportParams(ViewportBatch.defaultPrimary(), ViewportBatch.defaultSecondary(), null);
        vp.capacity = 0x20;
        return new ViewportBatch(vp, null);
    }

    /**
     * Returns {@code true} if the HUD is hidden while this screen runs; true for
     * {@link HallOfFameScreen}.
     */
    public boolean isCanvasScreen() { return this instanceof HallOfFameScreen; }

    /** The widget that held the keys when this screen hid the HUD (resetTimers), or null. */
    public Widget3 keysBefore;

    public final Rectangle viewport = new Rectangle();
    public final Rectangle targetViewport = new Rectangle();
    public boolean viewportDirty = true;

    public ColorComponent backdrop;
    public final Color clearColor = new Color(0.0f, 0.0f, 0.0f, 1.0f);
    public Chain transition;

    /**
     * Constructor for child classes.
     *
     * @param fullscreen If true, screen is rendered in fullscreen mode. If false,
     *                   screen is rendered in inset viewport with transitions.
     */
    public BaseScreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        this.useCamera = true;
    }

    public boolean handleInput(Event2 packet) {
        return false;
    }

    /**
     * Initializes screen resources and canvas components.
     */
    public void initScreen() {
        tweens     = new EffectList();
        if (useCamera) {
            camera = new CameraRig();
            stage  = new Transform();
            backdrop = new ColorComponent(ColorComponent.AMBIENT_LIGHT, 1.0f, 1.0f, 1.0f, 1.0f);
            stage.add(backdrop);
            batch  = new Renderer(createViewportBatch(), new RenderSorter());
            disposables.add(batch);
        }
    }

    /** Called on the first frame after {@link #initScreen()} completes. */
    public void onLoad() {}

    /**
     * Called when the screen's viewport dimensions change.
     *
     * @param width  New screen width
     * @param height New screen height
     */
    public void resize(int width, int height) {
        // On desktop an inset screen is centred horizontally, 50 pixels below the top edge.
        if (!GameGlobals.isTouchOrMobile() && !this.fullscreen) {
            ViewportScaler.updateViewportSize(GameConfig.battleSize, false);
            this.viewport.width = ViewportScaler.maxWidth;
            this.viewport.height = ViewportScaler.maxHeight;
            this.viewport.x = (width - ViewportScaler.maxWidth) / 2.0f;
            this.viewport.y = height - ViewportScaler.maxHeight - 50;
        } else {
            this.viewport.width = width;
            this.viewport.height = height;
            this.viewport.x = 0.0f;
            this.viewport.y = 0.0f;
        }
        // Fullscreen, touch, or a dirty viewport snaps straight to the size; otherwise a grow
        // transition starts if none is running.
        if (this.fullscreen || GameGlobals.isTouchOrMobile() || this.viewportDirty) {
            this.targetViewport.x = this.viewport.x;
            this.targetViewport.y = this.viewport.y;
            this.targetViewport.width = this.viewport.width;
            this.targetViewport.height = this.viewport.height;
            this.viewportDirty = true;
        } else if (this.transition == null) {
            // The animation starts as a 1 by 1 box at the window centre, then grows to the inset
            // size over 0.5 seconds with Quint.IN easing.
            this.targetViewport.width = 1.0f;
            this.targetViewport.height = 1.0f;
            this.targetViewport.x = width / 2.0f;
            this.targetViewport.y = height / 2.0f;
            Chain sequence = Chain.createSequence().beginParallel();
            Action3 resizeStep = Action3.to(this.targetViewport, 6, 0.5f).target(this.viewport.width, this.viewport.height);
            resizeStep.easing = Quint.IN;
            Chain resizing = sequence.add(resizeStep);
            Action3 moveStep = Action3.to(this.targetViewport, 3, 0.5f).target(this.viewport.x, this.viewport.y);
            moveStep.easing = Quint.IN;
            this.transition = (Chain) resizing.add(moveStep).end().start(this.tweens);
        }
        // The camera always follows the animated rectangle, so drawing scales while it grows.
        if (this.useCamera) {
            this.camera.viewportWidth = this.targetViewport.width;
            this.camera.viewportHeight = this.targetViewport.height;
            this.camera.update(true);
        }
    }

    /**
     * Main render loop: update logic, render content, and restore the viewport
     * for inset screens.
     */
    public final void render() {
        // The first frame initialises, loads, and resets timers before it updates.
        if (!this.started) {
            initScreen();
            onLoad();
            this.started = true;
            this.firstFrame = true;
            this.delta = 0.0f;
            this.elapsed = 0.0f;
            resetTimers();
        }
        update();
        if (!this.fullscreen) {
            // Inset screens draw into the animated rectangle, and the full window viewport is put
            // back once drawing ends.
            ViewportUtil.setViewport((int)this.targetViewport.x, (int)this.targetViewport.y, (int)this.targetViewport.width, (int)this.targetViewport.height);
            ClipSupport.applyClip(this.targetViewport);
        }
        ServiceRegistry.textureCache.glClearColor(this.clearColor.r, this.clearColor.g, this.clearColor.b, this.clearColor.a);
        // Clears the colour and depth buffers.
        ServiceRegistry.textureCache.glClear(0x4000 | 0x100);
        if (this.useCamera) {
            this.batch.begin(this.camera);
        }
        renderContent();
        if (this.useCamera) {
            this.batch.end();
        }
        if (!this.fullscreen) {
            Bag stack = ClipSupport.clipStack;
            // Pops only when the stack holds something, so an empty stack is left alone.
            if ((stack.size == 0 ? null : (Rectangle) stack.peek()) != null) {
                ClipSupport.popClip();
            }
            ViewportUtil.setViewport(0, 0, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
        }
    }

    /** Renders screen-specific content. Called each frame from render(). */
    public abstract void renderContent();

    /** Returns true if the screen is done and should finish. Checked each frame before update. */
    public abstract boolean isComplete();

    public void update() {
        if (this.finished) {
            return;
        }
        // Completion is checked before timing, so the frame in which the screen finishes does not
        // advance its tweens.
        if (isComplete()) {
            finish();
            return;
        }
        // Elapsed time only grows while firstFrame is set; the value is kept between 0 and below
        // the float maximum.
        if (this.firstFrame) {
            this.elapsed += (this.delta = ServiceRegistry.assetLoader.deltaTime);
        }
        if (this.elapsed < 0.0f) { this.elapsed = 0.0f; }
        if (this.elapsed >= Float.MAX_VALUE) { this.elapsed = 0.0f; }
        this.tweens.update(this.delta);
        if (this.transition != null) {
            if (this.transition.isFinished()) {
                this.transition = null;
                this.viewportDirty = true;
            }
            // While a transition runs, resize is called each frame; when it finishes, the dirty
            // flag makes that call snap to the final size.
            resize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
        }
    }

    /**
     * Resets timing state for this frame.
     */
    public void resetTimers() {
        this.elapsed = 0.0f;
        this.firstFrame = true;
        this.finished = false;
        if (isCanvasScreen()) {
            // Hiding the HUD takes the keys from its window that held them (the console's line);
            // finish gives them back.
            if (HudScreen.instance.isShowing()) {
                this.keysBefore = HudScreen.instance.getRoot().getFocusOwner();
            }
            HudScreen.instance.setVisible(false);
        }
    }

    public void cleanup() {
        if (this.stopMusic) {
            DialogBase mm = GameGlobals.pauseState.peekNameplate();
            if (mm != null) {
                mm.close();
            }
        }
        GameGlobals.screenManager.stopAllSounds();
    }
    /**
     * Marks the receiver as finished, performs cleanup, and invokes onComplete.
     */
    public void finish() {
        // Cleanup runs only once, but disposal and onComplete run on every call to finish.
        if (!this.finished) {
            this.finished = true;
            cleanup();
        }
        if (isCanvasScreen()) {
            HudScreen.instance.setVisible(true);
            if (this.keysBefore != null && this.keysBefore.isShowing()) {
                this.keysBefore.requestFocus();
            }
            this.keysBefore = null;
        }
        dispose();
        if (this.onComplete != null) {
            this.onComplete.run();
        }
    }

    @Override
    public void dispose() {
        BagIterator resources = this.disposables.iterator();
        while (resources.hasNext()) {
            ((Disposable) resources.next()).dispose();
        }
        // Clears the bag so that a second dispose does nothing more.
        this.disposables.clear();
    }
}
