package app.ui;

/**
 * A table cell's renderer (ImageFilter) under the names RowButtonSpec writes: the column span, the
 * type name, the row height, the child it creates, its theme, the data bound, the widget that
 * stands for the cell and that widget's placement. The code doesn't give this interface; the
 * ImageFilter members hand on to these names, so a CellSpec serves wherever an ImageFilter does.
 */
public interface CellSpec extends ImageFilter {
    int getColumnSpan();

    String typeName();

    int getRowHeight();

    Widget3 createChild(int x, int y, int width, int height, boolean highlighted);

    void reset(UpdateHook theme);

    void bindData(Object tag);

    Widget3 resolveTarget(Widget3 widget);

    void layoutCell(Widget3 widget, int x, int y, int width, int height);

    @Override
    default String getName() {
        return typeName();
    }

    @Override
    default void setListener(UpdateHook theme) {
        reset(theme);
    }

    @Override
    default int getWidth() {
        return getColumnSpan();
    }

    @Override
    default int getHeight() {
        return getRowHeight();
    }

    @Override
    default Widget3 createSprite(int x, int y, int width, int height, boolean highlighted) {
        return createChild(x, y, width, height, highlighted);
    }

    @Override
    default void setValue(Object value) {
        bindData(value);
    }

    @Override
    default Widget3 transform(Widget3 widget) {
        return resolveTarget(widget);
    }

    @Override
    default void applyRegion(Widget3 widget, int x, int y, int width, int height) {
        layoutCell(widget, x, y, width, height);
    }
}
