package app.ui;

public final class SpanRenderer extends StringCellRenderer {
    public SpanRenderer() {
    }

    @Override
    public void castFailed(Object value) {
        this.setText(String.valueOf(value));
        throw new ClassCastException();
    }

    @Override
    public String getRendererName() {
        return "spanrenderer";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
