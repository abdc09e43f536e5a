/*
 * Reads a table of slot options, then in apply copies them into the active trade's points array,
 * creating that array at pageCount length if it is absent.
 */
package app.ui;

public final class ObjectTableLoader extends BaseRecord {

    public SlotOption[] entries;

    public ObjectTableLoader() {
    }

    @Override
    public final void read() {
        short index;
        // The count is one unsigned byte, so 0 to 255 slots; a negative object id leaves its slot
        // null and reads nothing more for it.
        this.entries = new SlotOption[this.reader.get() & 0xff];

        for(index = 0; index < this.entries.length; index++) {
            short objectId;
            if ((objectId = this.reader.getShort()) >= 0) {
                this.entries[index] = new SlotOption(objectId, this.readObjectId());
                this.entries[index].setRecord(this.readAttributes());
            }
        }
    }

    @Override
    public final void process() {
    }

    @Override
    public final void apply() {
        EpisodeInfo episode = this.getAttachment().activeTrade;
        if (episode != null) {
            SlotOption[] objectEntries = this.entries;
            if (episode.points == null) {
                episode.points = new SlotOption[episode.pageCount];
            }

            for(SlotOption objectEntry : objectEntries) {
                // Entries indexed outside points are dropped; the array never grows.
                if (objectEntry != null && objectEntry.index >= 0 && objectEntry.index < episode.points.length) {
                    episode.points[objectEntry.index] = objectEntry;
                }
            }
        }
    }
}
