package app.ui;

/**
 * The text window a RESOURCE_PATCH request opens (DialogRequest): its text, over a grid of columns
 * by rows that DialogRequest cascades 4 pixels per extra column or row. NameplateManager keeps it
 * under the request's slot until a CLOSE_WINDOW request closes it. The code doesn't give this
 * class; it holds the text and the grid size, and answers nothing (the request waits for nothing).
 */
public final class GridDialog extends DialogBase {
    public final TextLabel label;
    public short columns;
    public short rows;
    /** Set once DialogRequest has packed it: the window then keeps its size. */
    public boolean fixedSize;

    public GridDialog(String text, short columns, short rows) {
        super((byte) 0, DialogType.RESOURCE_PATCH);
        this.columns = columns;
        this.rows = rows;
        this.label = new TextLabel(text);
        setContent(this.label);
    }

    @Override
    public boolean canAccept(int commandType) {
        return false;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public boolean isClosing() {
        return false;
    }

    @Override
    public void resize(int width, int height) {
        if (!this.fixedSize) {
            setSize(width, height);
        }
    }
}
