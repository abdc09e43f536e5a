/*
 * Parses the second and third strings into a LayoutState's cursor index and depth; the first
 * string is not read, and non-numeric text throws NumberFormatException.
 */
package app.ui;

public final class StringFieldsApplier implements Applier {

    public final String[] values;

    public StringFieldsApplier(String[] values) {
        this.values = values;
    }

    @Override
    public final void onEvent(Object target) {
        LayoutState state = (LayoutState) target;
        state.cursorIndex = Integer.parseInt(this.values[1]);
        state.depth = Integer.parseInt(values[2]);
    }
}
