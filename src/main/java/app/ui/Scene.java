package app.ui;

/**
 * A model as loaded or built once: its materials, its node tree with the parts each node draws,
 * and its animations. Drawable copies the nodes it shows; the meshes and textures stay here, in
 * items, and go when the scene is disposed.
 */
public class Scene implements Disposable {
    public final Bag<ColorTarget> materials = new Bag();
    /** OrangeGlowEffect's name for materials. */
    public final Bag<ColorTarget> hs = materials;
    public final Bag<SceneNode> nodes = new Bag();
    public final Bag<StyleInfo> animations = new Bag();
    public final Bag<Renderable> meshParts = new Bag();
    public final Bag<Disposable> items = new Bag();

    public Scene() {
    }

    /**
     * A model from loaded model data whose textures come from the given store (TextureLoader5).
     * Stand-in: no mesh builder is in the program, so the data gives an empty model, as the other
     * model sources do.
     */
    public Scene(RenderBuffers data, TextureLoader6 textures) {
    }

    /** A resource this scene frees on dispose; added once however often it is given. */
    public void manageDisposable(Disposable item) {
        if (!items.contains(item, true)) items.add(item);
    }

    public void calculateTransforms() {
        for (int i = 0; i < nodes.size; i++) nodes.get(i).updateTransforms();
        for (int i = 0; i < nodes.size; i++) nodes.get(i).updateBones();
    }

    public SceneNode getNode(String id) {
        return getNode(id, true);
    }

    public SceneNode getNode(String id, boolean recursive) {
        return SceneNode.findByName(nodes, id, recursive);
    }

    @Override
    public void dispose() {
        for (int i = 0; i < items.size; i++) items.get(i).dispose();
        items.clear();
    }
}
