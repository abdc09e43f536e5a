package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a GlyphMap's code points as ranges of one value (CellKey: row the first code point, column the
 * last, level the value), as CollationTable reads them; after all code points comes one range of the
 * lead surrogate units, marked active, at which the caller stops. The code doesn't give the class:
 * plainest form from that caller.
 */
public final class CharMapIterator implements Iterator {
    public final GlyphMap map;
    public int next;

    public CharMapIterator(GlyphMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return next <= 0x110000;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        CellKey cell = new CellKey();
        if (next == 0x110000) {
            cell.row = 0xd800;
            cell.column = 0xdbff;
            cell.level = map.glyphIndex(0xd800);
            cell.active = true;
            next++;
            return cell;
        }
        int value = map.glyphIndex(next);
        int end = next;
        while (end < 0x10ffff && map.glyphIndex(end + 1) == value) {
            end++;
        }
        cell.row = next;
        cell.column = end;
        cell.level = value;
        next = end + 1;
        return cell;
    }
}
