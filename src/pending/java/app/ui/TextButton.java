package app.ui;

/**
 * Closing the menu is added before onClick, so the menu is already closing when the callback runs.
 */
public final class TextButton extends MenuItem {

    public Runnable onClick;

    public TextButton() {
    }

    public TextButton(final String text) {
        super(text);
    }

    public TextButton(final String text, final Runnable onClick) {
        super(text);
        this.onClick = onClick;
    }

    @Override
    public final BaseComponent createElement(final MenuBase menu, final int style) {
        final ButtonElement button = new ButtonElement(this);
        final String tag = this.tag;
        // Falls back to the "button" tag when none is set.
        if (tag != null) {
            button.setTag(tag);
        } else {
            button.setTag("button");
        }
        button.addClickAction(menu.closeAction);
        if (this.onClick != null) {
            button.addClickAction(this.onClick);
        }
        return button;
    }
}
