package app.ui;

/**
 * The tabbed screens' model helpers. The code doesn't give this class: a copy of a model that
 * shares its parts (Sprite.copy), and a model readied before it is first drawn (Sprite.prepare).
 */
public final class NodeUtil {
    private NodeUtil() {
    }

    /** A copy of source; model is the one it was loaded as (the callers pass source's own model). */
    public static Sprite copyOf(Sprite source, Sprite model) {
        return source.copy();
    }

    public static void prepare(Sprite sprite) {
        sprite.prepare();
    }
}
