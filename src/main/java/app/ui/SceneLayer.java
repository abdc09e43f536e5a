/*
 * Holds a layer's overlays, zones, objects and effects in arrays that start empty rather than
 * null. Lookups over objects work by point in a rectangle, by exact origin or by index.
 */
package app.ui;

public abstract class SceneLayer {

	public PositionedBuffer[] overlays;

	public ReadableRecord[] zones;

	public AbstractDataRecord[] objects;

	public EmptyBase[] effects;

	public SceneLayer() {
		overlays = new PositionedBuffer[0];
		zones = new ReadableRecord[0];
		objects = new AbstractDataRecord[0];
		effects = new EmptyBase[0];
	}

	/**
	 * Returns the first record in array order that matches, or null. Hidden mode uses [spacing,
	 * spacing+scaleX) by [alignment, alignment+scaleY) and needs equal padding. The other mode
	 * starts at getHeaderLength/getDataLength and needs a weight within 2.0. Example: spacing 10
	 * and scaleX 4 match x 10–13, but not 14.
	 */
	public final AbstractDataRecord findAt(boolean hiddenMode, short x, short y, byte padding, float weight) {
		AbstractDataRecord[] records = this.objects;
		int count = records.length;

		for(int i = 0; i < count; ++i) {
			AbstractDataRecord record = records[i];
			if (hiddenMode && record.hidden && x >= record.spacing && x < record.spacing + record.scaleX && y >= record.alignment && y < record.alignment + record.scaleY && padding == record.padding) {
				return record;
			}

			if (!hiddenMode && !record.hidden && x >= record.getHeaderLength() && x < record.getHeaderLength() + record.scaleX && y >= record.getDataLength() && y < record.getDataLength() + record.scaleY && Math.abs(weight - record.getWeight()) < 2.0F) {
				return record;
			}
		}

		return null;
	}

	/** The record at this index (PacketReader's cell update names a record by its slot); null outside the array. */
	public final AbstractDataRecord findRecord(short index) {
		return index >= 0 && index < this.objects.length ? this.objects[index] : null;
	}

	/**
	 * Matches only the exact getHeaderLength/getDataLength origin and ignores scaleX and scaleY.
	 */
	public final AbstractDataRecord findAtCell(short x, short y) {
		AbstractDataRecord[] records = this.objects;
		int count = records.length;

		for(int i = 0; i < count; ++i) {
			AbstractDataRecord record;
			if (x == (record = records[i]).getHeaderLength() && y == record.getDataLength()) {
				return record;
			}
		}

		return null;
	}

	/**
	 * Uses the same bounds check as findRecord, so a negative index gives null.
	 */
	public final AbstractDataRecord getByIndex(short idx) {
		return idx >= 0 && idx < this.objects.length ? this.objects[idx] : null;
	}
}
