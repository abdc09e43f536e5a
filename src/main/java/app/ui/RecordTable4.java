/*
 * Reads a count-prefixed run of town records from a buffer and finds one by id with a linear scan.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordTable4 {
	public final TownRecord[] records;

	public RecordTable4(ByteBuffer src) {
		records = new TownRecord[src.getInt()];

		for (int i = 0; i < records.length; i++) {
			records[i] = new TownRecord(src);
		}
	}

	public final TownRecord findRecord(short id) {
		for (TownRecord rec: records) {
			if (rec.id == id) {
				return rec;
			}
		}
		// No match gives null; with duplicate ids the first wins.
		return null;
	}
}
