package app.ui;

/**
 * Static helpers for Sprite (as ActorUtil for Actor).
 */
public abstract class SpriteUtil
{
    public static Sprite copyOf(final Sprite source, final Sprite template)
    {
        // Fails with NullPointerException when source is null; the copy itself is built only from
        // template.
        source.getClass();
        return new Sprite(template);
    }
}
