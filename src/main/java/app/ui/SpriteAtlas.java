package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The nameplate icons (NameplateWidget's
 * styles) by sprite id; every model is an empty one (missing art is a blank placeholder).
 */
public final class SpriteAtlas {
    public static final SpriteAtlas INSTANCE = new SpriteAtlas();

    /** Loaded on first use (sprites 5004 and 5012). */
    public Sprite iconA, iconB;
    public final Sprite[] sources = { new Sprite(new Scene()) };

    public static Sprite loadSprite(short id) {
        return new Sprite(new Scene());
    }

    /** The icon frames of styles 3 and 4. */
    public Sprite[] sources() {
        return sources;
    }
}
