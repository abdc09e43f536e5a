package app.ui;

/**
 * The models placed in the world by code rather than by the map (WorldRenderer's preview model,
 * LiftController's lift; both files name it Bank, the name of a frame table elsewhere). The code
 * doesn't give this class: its plainest form keeps them in one list, and release takes a model out
 * and, when asked, frees its model data.
 */
public final class SceneModels {
    public static final Bag<Sprite> models = new Bag();

    public static void register(Sprite model) {
        if (!models.contains(model, true)) {
            models.add(model);
        }
    }

    public static void release(Sprite model, boolean dispose) {
        models.removeValue(model, true);
        if (dispose) {
            model.modelData.dispose();
        }
    }
}
