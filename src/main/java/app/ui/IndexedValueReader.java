package app.ui;

/** Cursor that reads {@code int}s from a {@link IntHashTableBase#keys} backing array. */
public final class IndexedValueReader extends ObjIterator {

	public final IntHashTableBase table;

	public IndexedValueReader(IntHashTableBase table) {
		super(table);
		this.table = table;
	}

	/** Advances and returns the value at the current index. */
	public final int readValue() {
		advance();
		return table.keys[index];
	}
}
