package app.ui;

import com.badlogic.gdx.graphics.Color;

/** The tints GameWidget gives a box slot's image (LayoutCache.setBackground): a card out of reach black, a card away grey. */
public final class UiColor {
    public static final Color BLACK = Color.BLACK, GRAY = Color.GRAY, DARKGRAY = Color.DARK_GRAY;
}
