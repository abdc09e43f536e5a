package app.ui;

/**
 * MailDialog's group for its pager row (the pager is added with withHandler). The code doesn't
 * give this class; it is a plain sequential group of the layout.
 */
public final class ButtonNode extends ProportionalGroup {

    public ButtonNode(ActionButton container) {
        super(container);
    }
}
