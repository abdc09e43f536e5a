package app.ui;

import com.badlogic.gdx.math.Matrix4;

public abstract class GameState implements RenderableSource {
    public final ColorTarget attributes;
    public Renderable shapeTransform;
    /**
     * World transform copied into each renderable on request.
     */
    public final Matrix4 transformMatrix = new Matrix4();

    public GameState(Scene scene) {
        SceneNode entityBundle = scene.nodes.first();
        Component modelInstance = (Component) entityBundle.components.first();
        // The material is this instance's own copy; the mesh part is shared.
        this.attributes = new ColorTarget(modelInstance.pose);
        this.shapeTransform = modelInstance.transform;
    }

    /** The shader the renderables are drawn with (IntroScene's effects); none until set, so the renderer picks one. */
    public Shader shader;

    public final void setShader(Shader shader) {
        this.shader = shader;
    }

    @Override // app.ui.RenderableSource
    public final void getRenderables(Bag bag, Factory2 pool) {
        // Obtains a pooled renderable each call; the bag receives it, and the shader is cleared.
        Renderable2 renderable = (Renderable2) pool.obtain();
        renderable.texture = this.attributes;
        renderable.bounds.set(this.shapeTransform);
        renderable.shader = this.shader;
        renderable.transform.set(this.transformMatrix.val);
        bag.add(renderable);
    }
}
