package app.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * Text measuring for the labels that must fit a width (ItemWidget's item name). The code doesn't
 * give this class: its plainest form from that caller.
 */
public final class TextRenderer {
    private static final GlyphLayout layout = new GlyphLayout();

    private TextRenderer() {
    }

    /** The longest start of text that fits maxWidth in font; the whole text without a font or a width. */
    public static String truncate(String text, Hint font, int maxWidth) {
        if (text == null || !(font instanceof BitmapFont) || maxWidth <= 0) {
            return text;
        }
        BitmapFont bitmapFont = (BitmapFont) font;
        int end = text.length();
        while (end > 0) {
            layout.setText(bitmapFont, text, 0, end, bitmapFont.getColor(), 0, 0, false, null);
            if (layout.width <= maxWidth) {
                break;
            }
            end--;
        }
        return text.substring(0, end);
    }
}
