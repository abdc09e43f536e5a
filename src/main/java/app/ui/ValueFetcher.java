/*
 * measureWidth gives a cell's content maximum width, or 0 for an empty cell.
 */
package app.ui;

public final class ValueFetcher extends RenderHelpers {
    @Override
    public final float measureWidth(Cell4 e) {
        Object content = e.content;
        if (content == null) {
            return 0.0f;
        }
        return ((Widget3) content).getMaxWidth();
    }
}
