/*
 * Cell renderer showing String.valueOf(value), so null becomes the text "null"; it reports the
 * "spanrenderer" type and zero columns.
 */
package app.ui;

public final class SpanRenderer extends StringCellRenderer {
    public SpanRenderer() {
    }

    @Override
    public void setValue(Object value) {
        this.setText(String.valueOf(value));
    }

    @Override
    public String getWidgetType() {
        return "spanrenderer";
    }

    @Override
    public int getColumnCount() {
        return 0;
    }
}
