package app.ui;

// claimed by data
/**
 * One directory of a DS cartridge's name table while ArchiveIndex reads it: where its name list
 * lies, the file index its files start at, and the subdirectories and files found there.
 */
public final class DirEntry {
    public int offset;
    public short firstFileIndex;
    public final Reader2 lists = new Reader2();
}
