package app.ui;

/**
 * The colours MarkerPanel gives its five markers while they are set (dark grey while unset). The
 * code names the holder Owner, which other files use for unrelated things, and doesn't give the
 * colours: white for each.
 */
public final class MarkerColors {
    public static final Color3[] markColors = {Color3.WHITE, Color3.WHITE, Color3.WHITE, Color3.WHITE, Color3.WHITE};

    private MarkerColors() {
    }
}
