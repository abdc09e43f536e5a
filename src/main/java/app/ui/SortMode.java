package app.ui;

import java.util.Comparator;

/**
 * Sort order of the encounter counter's rows (EncounterCounterPanel's column headers cycle
 * ascending, descending, default). DEFAULT keeps the records' natural order; the name orders
 * read the species name, the count orders the total or the session count that is shown.
 */
public enum SortMode {
    DEFAULT, NAME_ASC, NAME_DESC, COUNT_ASC, COUNT_DESC;

    public final Comparator<SavedRecord> comparator(boolean showTotal) {
        Comparator<SavedRecord> byName = Comparator.comparing(SortMode::nameOf);
        Comparator<SavedRecord> byCount = Comparator.comparingInt(r -> showTotal ? r.checksum : r.payloadSize);
        switch (this) {
            case NAME_ASC: return byName;
            case NAME_DESC: return byName.reversed();
            case COUNT_ASC: return byCount;
            case COUNT_DESC: return byCount.reversed();
            default: return (a, b) -> 0;
        }
    }

    /** An unknown species sorts as an empty name. */
    public static String nameOf(SavedRecord record) {
        Definition definition = Registry.getInstance().itemsById.get(record.typeId);
        return definition == null ? "" : definition.getName(false).toLowerCase();
    }
}
