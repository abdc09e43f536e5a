package app.ui;

/**
 * HallOfFameScreen2's source of the wrap mode it passes to TextFormatter.wrap: the font mode for
 * the language (GameConfig.chooseFontMode). The code doesn't give this class.
 */
public abstract class TextBuffers {

    public static int obtain() {
        return GameConfig.chooseFontMode();
    }
}
