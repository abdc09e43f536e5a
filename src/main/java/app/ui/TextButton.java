/*
 * Menu entry with an optional Runnable. createView builds a MenuButton styled by styleOverride,
 * falling back to "button", and wires its click handler.
 */
package app.ui;

public final class TextButton extends ObservableItem {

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
    public final Widget3 createView(final MenuBase menu, final int style) {
        final MenuButton button = new MenuButton(this);
        final String tag = this.styleOverride;
        if (tag != null) {
            button.setStyleName(tag);
        } else {
            button.setStyleName("button");
        }
        // The menu's close action is set first, and onClick is passed in a second call only when
        // present.
        button.setOnClick(menu.closeAction);
        if (this.onClick != null) {
            button.setOnClick(this.onClick);
        }
        return button;
    }
}
