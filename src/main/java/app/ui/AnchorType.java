package app.ui;

/**
 * ConfirmWidget3's name for the Align constant it centres its panel with (alignTo(Align)). The
 * code doesn't give this class.
 */
public final class AnchorType {
    public static final Align CENTER = Align.CENTER;

    private AnchorType() {
    }
}
