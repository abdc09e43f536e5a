package app.ui;

import java.util.HashMap;

/**
 * Stand-in: the DS data this reads isn't in the program. The world's shared model cache (the DS
 * models of the map parts, markers and the water ripple and splash); AbstractWorldRenderer empties
 * it on dispose. Its models are empty ones (missing art is a blank placeholder).
 */
public final class ModelCache {
    private static ModelCache instance;

    /** What dispose releases. */
    public final Bag disposables = new Bag();
    /** Map part models by kind and index (slots 2 to 4 hold kinds). */
    public ModelPart[][][] parts = new ModelPart[5][][];
    public Sprite primaryModel, secondaryModel, overlayModel, markerModel, cursorModel, highlightModel;
    public final HashMap<String, Sprite> modelsByName = new HashMap<>();
    public Sprite[] directionModels = new Sprite[17];
    public Sprite[] slotModels = new Sprite[6];
    public final HashMap<String, Sprite> instancesByName = new HashMap<>();
    /** The ripple and splash that an entity in water shows (copied per entity). */
    public final Sprite rippleModel = new Sprite(new Scene());
    public final Sprite splashModel = new Sprite(new Scene());

    public static ModelCache getInstance() {
        if (instance == null) {
            instance = new ModelCache();
        }
        return instance;
    }
}
