package app.ui;

/**
 * A set of the game's models. The code doesn't give the class; TextureLoader7 reads the shared
 * registry, which is there from the start.
 */
public class ModelSet {
    public static final ModelRegistry registry = new ModelRegistry();
}
