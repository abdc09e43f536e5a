/*
 * Applier that parses the second and third strings as integers into a LayoutState's width and
 * height.
 */
package app.ui;

public final class FieldsApplier implements Applier {
    public final String[] strings;

    public FieldsApplier(String[] strings) {
        this.strings = strings;
    }

    @Override
    public final void onEvent(Object o) {
        LayoutState state = (LayoutState) o;
        // Indices 1 and 2 are read, so the array needs at least three entries; non-numeric text
        // throws NumberFormatException.
        state.width = Integer.parseInt(this.strings[1]);
        state.height = Integer.parseInt(this.strings[2]);
    }
}
