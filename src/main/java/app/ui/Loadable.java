package app.ui;

/**
 * What SpriteBuffer is marked as. The code doesn't give this type nor any member of it that a
 * caller uses, so it is an empty interface.
 */
public interface Loadable {
}
