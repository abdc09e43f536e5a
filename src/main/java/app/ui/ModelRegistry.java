package app.ui;

/**
 * The registry of the game's models (ModelSet.registry) that TextureLoader7 requires before it
 * makes a texture. The code doesn't give the class and calls none of its members, so it has none.
 */
public final class ModelRegistry {
}
