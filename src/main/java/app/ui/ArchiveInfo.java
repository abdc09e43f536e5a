package app.ui;

/** A map's place in the torn world's archive (ArchiveParser, WorldMap). The code doesn't give this class. */
public final class ArchiveInfo {
    public final int index;

    public ArchiveInfo(int index) {
        this.index = index;
    }
}
