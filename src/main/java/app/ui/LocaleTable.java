package app.ui;

/**
 * The table LocaleTableReader fills: per level (0 to 19) one row of strings by plural category, the
 * level's value, the highest level seen, and whether it is still empty. The code doesn't give the
 * class: fields only, sized as the reader indexes them.
 */
public final class LocaleTable {
    public final String[] strings = new String[20 * LocaleKey.columnCount];
    public final byte[] levels = new byte[20];
    public byte maxIndex;
    public boolean dirty = true;
}
