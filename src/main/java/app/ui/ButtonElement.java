package app.ui;

/**
 * A button in a document (button name="" value=""), kept by name and value (XhtmlDocument). The
 * code doesn't give this class; this is its plainest form from that caller.
 */
public final class ButtonElement extends StyleHolder {
    public final String name;
    public final String value;

    public ButtonElement(ItemParent style, String name, String value) {
        super(style);
        this.name = name;
        this.value = value;
    }
}
