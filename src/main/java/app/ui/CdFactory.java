/*
 * Walks a Chain from its root to a child scaled by f, then returns a further child of that child's
 * parent.
 */
package app.ui;

public abstract class CdFactory
{
    public static Chain createScaled(final float f) {
        return Chain.root().child().scale(f).parent().child();
    }
}
