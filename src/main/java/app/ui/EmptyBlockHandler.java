/*
 * A Theme whose draw does nothing, leaving the batch untouched.
 */
package app.ui;

public final class EmptyBlockHandler extends Theme {
    @Override
    public final void draw(final Batch2 batch, final int x, final int y) { }
}
