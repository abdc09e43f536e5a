package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. The sound archive that SoundPlayer reads
 * its sound table and WAV entries from (GameGlobals.currentLevel.packs); none is loaded.
 */
public final class SoundPacks {
    public PackHeader header;

    public PackHeader loadPackHeader() {
        return header;
    }
}
