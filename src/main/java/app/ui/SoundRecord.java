package app.ui;

// claimed by data
/**
 * One record of a sound archive's info block (PackInfo): the archive file it names, by its index
 * in the file table (PackHeader.reader). The wave archive records (table 3) are what SoundPlayer
 * reads.
 */
public final class SoundRecord {
    public final short iconIndex;

    public SoundRecord(short iconIndex) {
        this.iconIndex = iconIndex;
    }
}
