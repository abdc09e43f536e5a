package app.ui;

/**
 * The button with a member's avatar that TableModel shows in a row's first column: the
 * member's record, whether the row is highlighted, the avatar's offset in the button, and its
 * alignment. The code doesn't give this class (nor the avatar's art): its plainest form from that caller.
 */
public class AvatarButton extends Button {
    public final SlotState handle;
    public int offsetX;
    public int offsetY;
    /** When set, the button keeps its size instead of following its content. */
    public boolean fixedSize;
    public final AvatarStyle style = new AvatarStyle();

    public static final class AvatarStyle {
        public int alignment;
    }

    public AvatarButton(int offsetX, int offsetY, SlotState handle) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.handle = handle;
    }

    /** Shows the button highlighted (the theme's "highlighted" state). */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        this.animState.set(HIGHLIGHTED, highlighted);
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }
}
