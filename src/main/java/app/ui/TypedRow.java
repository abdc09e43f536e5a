package app.ui;

/**
 * The code doesn't give this class: one row of TypedEntryList, its Type, Primary and Secondary
 * columns (TypedEntryList calls it TypedEntry, a name the record headers keep).
 */
public final class TypedRow {
    public final Object type;
    public final Object primary;
    public final Object secondary;

    public TypedRow(Object type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }
}
