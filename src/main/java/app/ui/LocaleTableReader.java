/*
 * Visits a node's entries and fills a LocaleTable's flat string array, split into one block per
 * level. Each block is LocaleKey.columnCount wide, and the level is the context depth minus one.
 * For each level it also records one byte in table.levels, taken from the first string stored, and
 * it raises table.maxIndex.
 */
package app.ui;

public final class LocaleTableReader extends Visitor {

    public LocaleTableReader(LocaleTable table) {
        this.table = table;
    }

    @Override
    public final void handle(Scope ctx, Node2 node, boolean forward) {
        Cursor it = node.cursor();

        for (int i = 0; it.writeEntry(i, ctx, node); ++i) {
            // Only levels 0 to 19 are handled, and deeper contexts are ignored. The level picks
            // the block, so cell = level * columnCount + key ordinal.
            byte metaLevel = (byte)(ctx.length - 1);
            if (metaLevel < 20) {
                byte firstOcc = this.table.levels[metaLevel];
                Cursor it2 = node.cursor();

                for (int j = 0; it2.writeEntry(j, ctx, node); ++j) {
                    LocaleKey key = LocaleKey.parse(ctx.toString());
                    String[] strings = this.table.strings;
                    int base = metaLevel * LocaleKey.columnCount;
                    // The first value stored for a cell wins, and later duplicates of the same key
                    // and level are dropped.
                    if (strings[key.ordinal() + base] == null) {
                        String txt = node.toString();
                        // A value of "0" is stored as the marker text rather than as the digit.
                        if (txt.equals("0")) txt = "<USE FALLBACK>";
                        this.table.strings[key.ordinal() + base] = txt;
                        if (firstOcc == 0) {
                            // count the run of leading zeros in the text
                            int n = 0;

                            // Counts the first run of '0' characters, skipping any earlier other
                            // characters, so "ab00c" gives 2.
                            for(int k = 0; k < txt.length(); ++k) {
                                if (txt.charAt(k) == '0') ++n;
                                else if (n > 0) break;
                            }
                            // The byte is the run length minus level minus one. For "000" at level
                            // 1 it is 3 - 1 - 1 = 1.
                            if (n > 0) firstOcc = (byte)(n - metaLevel - 1);
                        }
                    }
                }

                byte prev = this.table.levels[metaLevel];
                // A zero in levels means unset, so the first value is saved. Later passes only
                // assert that they agree.
                if (prev == 0) {
                    this.table.levels[metaLevel] = firstOcc;
                    if (metaLevel > this.table.maxIndex) this.table.maxIndex = metaLevel;
                    this.table.dirty = false;
                } else {
                    assert prev == firstOcc;
                }
            }
        }
    }

    public final LocaleTable table;
}
