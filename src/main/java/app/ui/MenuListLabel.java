package app.ui;

/**
 * The background layer's moderator label of the server's menus (MenuEntry: a title and its
 * entries), one menu a line. The code doesn't give this class: its plainest form from GameHandler
 * (backgroundLayer.valueLabel.setValue).
 */
public final class MenuListLabel extends TextLabel {
    public MenuEntry[] entries = new MenuEntry[0];

    public final void setValue(MenuEntry[] entries) {
        this.entries = entries;
        StringBuilder text = new StringBuilder();
        for (MenuEntry entry : entries) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.title).append(": ").append(String.join(", ", entry.tags));
        }
        setText2(text.toString());
    }
}
