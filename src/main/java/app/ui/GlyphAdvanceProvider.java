/*
 * Gives each character code a value by looking up its index in the main instance's range tables
 * and measuring that index.
 */
package app.ui;

public final class GlyphAdvanceProvider extends TileSourceBase {
    public GlyphAdvanceProvider(CharTable r) {
        super(r);
    }

    @Override
    public final int extractField(int charCode) {
        RangeTable caretHandler = ServiceLocator.getMainInstance().secondaryService.tables;
        return caretHandler.measure(caretHandler.lookupIndex(charCode));
    }
}
