/*
 * Holds TypedRow items in a list and shows them as a three-column table of type, primary and
 * secondary values. The shown code only ever appends rows.
 */
package app.ui;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class TypedEntryList extends BaseTableModel {
    public final ArrayList items = new ArrayList();

    public final void add(TypedRow item) {
        int idx = this.items.size();
        // Appends at the end, then tells the base model that one row, starting at that index,
        // changed.
        this.items.add(idx, item);
        this.updateRows(idx, 1);
    }

    public final void forEach(Consumer consumer) {
        // Visits the rows in insertion order.
        for (TypedRow item : (ArrayList<TypedRow>) this.items) {
            consumer.accept(item);
        }

    }

    @Override
    public final int rowCount() {
        return this.items.size();
    }

    @Override
    public final Object cellValue(int rowIndex, int columnIndex) {
        // rowIndex must lie in 0..rowCount()-1, or ArrayList.get throws. A column outside 0..2
        // throws IllegalArgumentException.
        TypedRow item = (TypedRow) this.items.get(rowIndex);
        switch (columnIndex) {
            case 0 -> {
                return item.type;
            }
            case 1 -> {
                return item.primary;
            }
            case 2 -> {
                return item.secondary;
            }

            default -> throw new IllegalArgumentException();
        }
    }

    @Override
    public final int columnCount() {
        return 3;
    }

    @Override
    public final String columnTitle(int columnIndex) {
        // Titles follow the column order used by cellValue: 0 is Type, 1 is Primary and 2 is
        // Secondary. Any other index throws.
        switch (columnIndex) {
            case 0 -> {
                return "Type";
            }
            case 1 -> {
                return "Primary";
            }
            case 2 -> {
                return "Secondary";
            }
            default -> throw new IllegalArgumentException();
        }
    }
}
