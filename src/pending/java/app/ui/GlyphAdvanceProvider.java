package app.ui;

public final class GlyphAdvanceProvider extends TileSourceBase {
    public GlyphAdvanceProvider(CharTable r) {
        super(r);
    }

    @Override
    public final int getAdvance(int charCode) {
        // The handler is looked up on every call, not cached.
        ItemActionHandler2 caretHandler = ServiceLocator.getMainInstance().secondaryService.handler;
        return caretHandler.measure(caretHandler.lookupIndex(charCode));
    }
}
