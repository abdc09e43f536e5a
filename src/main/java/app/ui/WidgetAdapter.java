package app.ui;

/**
 * A table cell's renderer (ImageFilter) under the names SpriteButtonWidget writes: the widget that
 * stands for the cell and its placement, the child it creates, its theme, its type name, the data
 * bound, the column span and the row height. The code doesn't give this interface; the ImageFilter
 * members hand on to these names, so a WidgetAdapter serves wherever an ImageFilter does.
 */
public interface WidgetAdapter extends ImageFilter {
    Widget3 getWidget(Widget3 widget);

    void place(Widget3 widget, int x, int y, int width, int height);

    Widget3 findChild(int x, int y, int width, int height, boolean highlighted);

    void attach(UpdateHook theme);

    String getTypeName();

    void setData(Object data);

    int getSlotCount();

    int getSize();

    @Override
    default Widget3 transform(Widget3 widget) {
        return getWidget(widget);
    }

    @Override
    default void applyRegion(Widget3 widget, int x, int y, int width, int height) {
        place(widget, x, y, width, height);
    }

    @Override
    default Widget3 createSprite(int x, int y, int width, int height, boolean highlighted) {
        return findChild(x, y, width, height, highlighted);
    }

    @Override
    default void setListener(UpdateHook theme) {
        attach(theme);
    }

    @Override
    default String getName() {
        return getTypeName();
    }

    @Override
    default void setValue(Object value) {
        setData(value);
    }

    @Override
    default int getWidth() {
        return getSlotCount();
    }

    @Override
    default int getHeight() {
        return getSize();
    }
}
