package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * A scripted cutscene on a BaseScreen (ClimaxDemoScreen). The code doesn't give this class: its
 * plainest form from that subclass, which reads the screen's camera, light environment, renderer
 * and tween list under its own names and fills in the steps BaseScreen's frame calls.
 */
public abstract class SceneBase extends BaseScreen {
    /** The first constructor argument (30); the code doesn't give what reads it. */
    public final int capacity;
    /** The scene's tint, which its fades tween; it lights the scene (the ambient light). The subclass starts it opaque white. */
    public final Color tint = new Color();
    public final SceneRoot sceneRoot = new SceneRoot();
    public CameraRig cameraRig;
    public Transform renderPass;
    public Renderer renderer;
    /** The tween list the scene's fades run on. */
    public EffectList onFinish;

    public SceneBase(int capacity, boolean fullscreen) {
        super(fullscreen);
        this.capacity = capacity;
    }

    @Override
    public void initScreen() {
        super.initScreen();
        configureCamera();
    }

    /** Takes the screen's camera, environment, renderer and tween list under the scene's names. */
    public void configureCamera() {
        this.cameraRig = this.camera;
        this.renderPass = this.stage;
        this.renderer = this.batch;
        this.onFinish = this.tweens;
    }

    @Override
    public void onLoad() {
        loadScene();
    }

    public abstract void loadScene();

    public abstract void updateCamera();

    @Override
    public void update() {
        super.update();
        this.backdrop.color.set(this.tint);
        updateCamera();
        this.cameraRig.update(true);
    }

    @Override
    public void renderContent() {
        renderStage();
    }

    public abstract void renderStage();

    @Override
    public boolean isComplete() {
        return isFinished();
    }

    public abstract boolean isFinished();

    @Override
    public void cleanup() {
        super.cleanup();
        onHide();
    }

    /** The scene is left; the subclass undoes what it changed outside itself. */
    public void onHide() {
    }
}
