package app.ui;

/** Cursor that reads {@code int}s from a {@link ValueTable#values} backing array. */
public final class IndexedValueReader extends ObjIterator {

	public final ValueTable table;

	public IndexedValueReader(ValueTable table) {
		super(table);
		this.table = table;
	}

	/** Advances and returns the value at the current index. */
	public final int readValue() {
		advance();
		return table.values[index];
	}
}
