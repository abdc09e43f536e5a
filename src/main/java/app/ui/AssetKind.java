package app.ui;

// Variant with a fixed type (4) and a fixed length value.
public final class AssetKind extends IslamicCalendar {
    @Override
    public final int getType() {
        // The type is always 4 for this variant.
        return 4;
    }

    @Override
    public final long getLength() {
        // Always returns this constant length.
        return 1948439L;
    }
}
