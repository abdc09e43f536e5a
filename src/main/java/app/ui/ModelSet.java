package app.ui;

/**
 * A set of the game's models. The code doesn't give the class; TextureLoader7 reads the shared
 * registry, which is there from the start.
 */
public class ModelSet {
    public static final ModelRegistry registry = new ModelRegistry();

    /** The models a map file holds (MapLevel reads its tile grid from the first, a TileObject). */
    public final Bag models = new Bag();
    /** The factory the set's models take their effects from. */
    public final EffectFactory effects;

    public ModelSet(EffectFactory effects) {
        this.effects = effects;
    }

    /**
     * Loads a map's models (MapLevel's data/maps/<n>.pm3d) for owner. Stand-in: no reader for the
     * pm3d format is in the program, so the file is read (a missing one throws, as the code
     * expects) and no model is made from it.
     */
    public void load(com.badlogic.gdx.files.FileHandle file, Disposable owner) {
        file.readBytes();
    }
}
