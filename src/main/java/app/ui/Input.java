package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap.Format;

/**
 * The page packer that a page and its packing strategy read (RenderTarget, MarginLayout,
 * SpanTreeAllocator): page size and format, margin and padding, the pages made so far and the
 * colour a new page is cleared to. The code doesn't give this class; this is its plainest form
 * from those callers.
 */
public class Input {
    public final int width;
    public final int height;
    public final Format format;
    public final int margin;
    public final int padding;
    public final Bag bags = new Bag();
    public final Color clearColor = new Color(0f, 0f, 0f, 0f);

    public Input(int width, int height, Format format, int margin, int padding) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.margin = margin;
        this.padding = padding;
    }

    /** The colour a new page is filled with: transparent unless set. */
    public final Color source() {
        return clearColor;
    }
}
