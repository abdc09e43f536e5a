/*
 * Measures a cell's width as its content's preferred width, or 0 when empty.
 */
package app.ui;

public final class ScoreFunction extends RenderHelpers {

    @Override
    public float measureWidth(Cell4 cell) {
        final Widget3 component = cell.content;

        return component == null ? 0.0F : component.getPrefWidth();
    }

}
