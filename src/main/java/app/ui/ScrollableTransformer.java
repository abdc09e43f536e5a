package app.ui;

import java.util.ArrayList;

/**
 * A menu: a titled list of menu items (buttons, labels and sub-menus). Inside another menu it
 * shows as a button that opens its own popup one level deeper; MenuBase builds and stacks the
 * popups, MenuScreen3 moves through them with the keys.
 */
public class ScrollableTransformer extends ObservableItem {
    public static final int SCROLL_HEIGHT = 400;
    /** The state of the button whose popup is open. */
    public static final InternedName MENU_KEY = InternedName.intern("menuOpen");

    public final ArrayList items = new ArrayList();
    // The files name the item list by what they put in it.
    public final ArrayList entries = items, options = items, commands = items, widgets = items;

    public ScrollableTransformer() {
    }

    public ScrollableTransformer(String title) {
        super(title);
    }

    /** Adds a button that closes the menu and runs the action (none when null). */
    public final TextButton addItem(String text, Runnable action) {
        TextButton button = new TextButton(text, action);
        this.items.add(button);
        return button;
    }

    public final TextButton addEntry(String text, Runnable action) {
        return addItem(text, action);
    }

    public final TextButton addOption(String text, Runnable action) {
        return addItem(text, action);
    }

    public final TextButton addText(String text, Runnable action) {
        return addItem(text, action);
    }

    public final TextButton addLabel(String text, Runnable action) {
        return addItem(text, action);
    }

    public final TextButton addMessage(String text, Runnable action) {
        return addItem(text, action);
    }

    /** ItemMenus' placeholder entry for an empty menu (its action is null). */
    public final TextButton addEmptyEntry(String text, Runnable action) {
        return addItem(text, action);
    }

    public final TextButton setHeader(String text, Runnable action) {
        return addItem(text, action);
    }

    @Override
    public final Widget3 createView(MenuBase menu, int level) {
        return createButton(menu, level);
    }

    /** The button that opens this menu at the given level of the menu stack. */
    public Widget3 createButton(MenuBase menu, int level) {
        SubmenuButton button = new SubmenuButton(this, menu, level);
        if (this.styleOverride != null) {
            button.setStyleName(this.styleOverride);
        }
        return button;
    }

    /**
     * The popup of this menu at the given level: its items one under another, each built for the
     * next level. A popup taller than SCROLL_HEIGHT scrolls.
     */
    public Widget3 createMenu(MenuBase menu, int level, Widget3 trigger) {
        // The level lets MenuBase close the popups deeper than the one under the pointer.
        ActionButton page = new MenuPopupHandler(level, this, trigger);
        page.setStyleName("popupmenu");
        Widget3[] views = new Widget3[this.items.size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = ((ObservableItem) this.items.get(i)).createView(menu, level);
        }
        page.setHorizontalGroup(page.createParallelGroup(views));
        page.setVerticalGroup(page.createSequentialGroup(views));
        if (page.getPrefHeight() <= SCROLL_HEIGHT) {
            return page;
        }
        Scroller scroller = new Scroller(page);
        scroller.setStyleName("popupmenu-scroller");
        return scroller;
    }
}
