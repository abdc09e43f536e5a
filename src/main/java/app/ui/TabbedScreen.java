/*
 * Base for a screen with three tab sprites, its own camera and renderer, and a phase value driven
 * by key input. The constructor sets up rendering, installs onKey as the global key handler and
 * sizes the camera to the window. update advances a shared timer and the child sprites, and render
 * draws the children plus an overlay once a tab is selected. In phase 1, keys cycle tabs when no
 * transition runs; confirm moves to phase 2 and calls onConfirm, then a second confirm calls
 * proceed; back in phase 2 calls startFadeOut; phase 4 lets keys through unconsumed.
 */
package app.ui;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Vector3;

public abstract class TabbedScreen implements Disposable {

    /**
     * Static, so every screen and subclass shares these two vectors and their contents.
     */
    public static final Vector3 TEMP_A = new Vector3();

    public static final Vector3 TEMP_B = new Vector3();

    /** The subclasses' names for the two shared scratch vectors. */
    public static final Vector3 sharedPoolA = TEMP_A;
    public static final Vector3 sharedPoolB = TEMP_B;

    public final DrawList children = new DrawList(6);

    public final byte screenId;

    public CameraRig camera;

    public Transform renderState;

    public Renderer batch;

    public Actor overlay;

    /**
     * onKey reads 1, 2 and 4; startFadeOut sets 1 and startShowing sets 3.
     */
    public int phase = 0;

    public float timer = 0;

    /**
     * -1 means no tab is selected, which blocks confirm and hides the overlay.
     */
    public int selectedIndex = -1;

    public ScreenResources resources;

    public Chain transition, exitTransition;

    public Sprite[] tabs;

    public TabbedScreen(final byte x) {
        this.screenId = x;
        // initRenderer must set camera before resize reads it, so an override has to create it
        // too. Both run before any subclass field initialisers.
        this.initRenderer();
        this.resize(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
    }

    public void initRenderer() {
        this.camera = new CameraRig();
        this.renderState = new Transform();
        this.renderState.add(new ColorComponent(ColorComponent.AMBIENT_LIGHT, 1.0F, 1.0F, 1.f, 1.f));
        final TextStyle3 style = new TextStyle3();
        style.fontSize = 32;
        final StoreSource spriteStyle = new StoreSource(style);
        this.batch = new Renderer(spriteStyle, new RenderSorter());
        // Replaces the global key handler, so the most recently built screen receives keys.
        GameGlobals.versionInfo.keyHandler = this::onKey;
    }

    public void startFadeOut() {
        // Returns to phase 1 with the timer set to 99999.
        this.timer = 99999f;
        this.phase = 1;
    }

    public void onConfirm() {
    }

    public abstract void proceed();

    public void startShowing() {
        this.timer = 0;
        this.phase = 3;
    }

    public int selectTab(int index) {
        // Wrap the index into the range of the three tabs
        if (index < 0) {
            index = 2;
        } else if (index > 2) {
            index %= 3;
        }
        final int curTab;
        if ((curTab = this.selectedIndex) == index) {
            // Returns -2 when the tab is already selected; otherwise it returns the previous
            // index, which is -1 if there was none.
            return -2;
        }
        this.selectedIndex = index;
        if (curTab > -1) {
            this.deactivateTab(curTab);
        }
        // tabs must hold at least three sprites, since index 2 can be requested.
        final Sprite activeTab = this.tabs[this.selectedIndex];
        activeTab.speed = 1.0f;
        activeTab.play(0, true, null);
        return curTab;
    }

    public void deactivateTab(final int index) {
        this.tabs[index].reset();
    }

    public void update() {
        // Clearing a finished transition is what lets onKey change tabs again.
        if (this.transition != null && this.transition.isFinished()) {
            this.transition = null;
        }
        // Resets to 0 if the sum goes negative or reaches Float.MAX_VALUE. Children receive this
        // accumulated time, not the frame delta.
        if ((this.timer = this.timer + ServiceRegistry.assetLoader.deltaTime) < 0.0f || this.timer >= Float.MAX_VALUE) {
            this.timer = 0.0f;
        }
        final BagIterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            ((Sprite) iterator.next()).update(this.timer);
        }
    }

    public void resize(final int width, final int height) {
        this.camera.viewportWidth = width;
        this.camera.viewportHeight = height;
        this.camera.updateProjection(true);
    }

    public void enableScissor(final boolean enabled) {
        if (!enabled) {
            // Only false does anything: it sets the GL viewport to the full window size through
            // HdpiUtils.
            HdpiUtils.glViewport(0, 0, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
        }
    }

    public void renderAll() {
        this.batch.render(this.children, this.renderState);
        if (this.overlay != null && this.selectedIndex > -1) {
            this.batch.render(this.overlay, this.renderState);
        }
    }

    public void onRender() {
    }

    public void render() {
        // The viewport is reset before drawing, and onRender runs after the batch has ended.
        this.enableScissor(false);
        this.batch.begin(this.camera);
        this.renderAll();
        this.batch.end();
        this.onRender();
        this.enableScissor(true);
    }

    @Override
    public void dispose() {
        final BagIterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            ((Sprite) iterator.next()).release();
        }
        // resources is not assigned in this class, so it must be set before dispose.
        this.resources.dispose();
        if (this.transition != null) {
            // Transitions are only flagged killed here, not removed.
            this.transition.killed = true;
        }
        if (this.exitTransition != null) {
            this.exitTransition.killed = true;
        }
        this.children.clear();
        this.batch.provider.dispose();
    }

    public final boolean onKey(final boolean bPressed, final int key) {
        // Phase 4 leaves keys unconsumed; in every other phase both presses and releases return
        // true.
        if (this.phase == 4) {
            return false;
        } else if (bPressed) {
            Suit binding = Suit.PREVIOUS;
            final int lastCode = KeyboardInput.lastCode;
            // Bindings are checked in the order PREVIOUS, NEXT, CONFIRM, BACK. The first matching
            // one decides, even when its phase test then fails.
            if (binding == null || !binding.matches(key)) {
                Suit nextBinding;
                if ((nextBinding = Suit.NEXT) == null || !nextBinding.matches(key)) {
                    Suit confirmBinding;
                    if ((confirmBinding = Suit.CONFIRM) == null || !confirmBinding.matches(key)) {
                        if ((binding = Suit.BACK) != null && binding.matches(key) && this.phase == 2) {
                            this.startFadeOut();
                        }
                    } else {
                        // The first confirm moves from phase 1 to 2 and restarts the timer; a
                        // confirm in phase 2 calls proceed.
                        if (this.phase == 1 && this.selectedIndex > -1) {
                            this.timer = 0.0f;
                            this.phase = 2;
                            this.onConfirm();
                        } else {
                            if (this.phase == 2 && this.selectedIndex > -1) {
                                this.proceed();
                            }
                        }
                    }
                } else if (this.phase == 1 && this.transition == null) {
                    this.selectTab(this.selectedIndex + 1);
                }
            } else if (this.phase == 1 && this.transition == null) {
                this.selectTab(this.selectedIndex - 1);
            }
            return true;
        } else {
            return true;
        }
    }

    public void onTransitionEnd(final int direction, final ActionState next) {
        // Both arguments are ignored; every transition end calls proceed.
        proceed();
    }
}
