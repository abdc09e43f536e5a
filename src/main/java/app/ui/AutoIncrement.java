package app.ui;

// claimed by data
/** The optional stats block of a table body (SchemaReader.readTableBody): its distinct count. */
public final class AutoIncrement {
    public final int distinct;

    public AutoIncrement(int distinct) {
        this.distinct = distinct;
    }
}
