package app.ui;

import com.badlogic.gdx.math.Matrix4;

public abstract class GameState implements RenderableSource {
    public final ColorTarget colorTarget;
    public Renderable renderable;
    /**
     * World transform copied into each renderable on request.
     */
    public final Matrix4 transformMatrix = new Matrix4();

    public GameState(Scene scene) {
        SceneNode entityBundle = (SceneNode) scene.root.getValue();
        Component modelInstance = (Component) entityBundle.components.getValue();
        this.colorTarget = modelInstance.colorTargets.createTarget();
        this.renderable = modelInstance.renderable;
    }

    @Override // app.ui.RenderableSource
    public final void getRenderables(Bag bag, Factory2 pool) {
        // Obtains a pooled renderable each call; the bag receives it, and the material is cleared.
        Transform2 renderable = (Transform2) pool.obtain();
        renderable.target = this.colorTarget;
        renderable.binding.bind(this.renderable);
        renderable.material = null;
        renderable.worldMatrix.set(this.transformMatrix.val);
        bag.add(renderable);
    }
}
