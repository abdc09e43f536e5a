/*
 * Returns a new Actor built from the template; the source is only checked for null, since getClass
 * on null throws.
 */
package app.ui;

public abstract class ActorUtil
{
    public static Actor copyOf(final Actor source, final Actor template)
    {
        source.getClass();
        return new Actor(template);
    }

}
