/*
 * Opens and drives a stack of menu pages. Each static opener builds a MenuScreen3 on an anchor
 * widget, asks pushChild for the first page, positions it, keeps it inside its parent with
 * clampToScreen, and moves focus. Each child of the menu is a page, either directly or wrapped in
 * a Scroller; pageIndex names the current page and itemIndex its focused row. Up and down step
 * through rows. Confirm clicks the focused Button and steps onto any page the click added. Back
 * removes pages from the current one onward, or dismisses the menu at the first page.
 */
package app.ui;

public final class MenuScreen3 extends MenuBase {
    /**
     * Unlike the other openers, this one passes true to pushChild, sets no position itself, and
     * lifts the page above a HudPanel bar; it is the only opener that returns the menu.
     */
    public static MenuScreen3 openMenu(ScrollableTransformer src, Widget3 tile) {
        MenuScreen3 menu = new MenuScreen3(tile);
        Widget3 built = menu.pushChild(0, src, tile, true);
        if (built != null) {
            clampToScreen(built);
            aboveBar(built, tile);
        }
        menu.moveFocus(1, false);
        return menu;
    }

    /** A menu that opens upward from a button of the HUD's bar lies above the whole bar, not over its frame. */
    public static void aboveBar(Widget3 built, Widget3 tile) {
        Widget3 bar = tile.parent;
        // Example: bar.y is 500, tile.y is 510, and the page sits at y 420 with height 120, so it
        // ends at 540, past 500, and moves to 500 − 120 = 380.
        if (bar instanceof HudPanel && built.y < tile.y && built.y + built.height > bar.y) {
            built.setPosition(built.x, bar.y - built.height);
        }
    }

    public static void openMenuAtPoint(ScrollableTransformer src, Widget3 root) {
        MenuScreen3 menu = new MenuScreen3(root);
        Widget3 built = menu.pushChild(0, src, root, false);
        if (built != null) {
            // Puts the page's right edge (x plus preferred width) at root.x and its y at root.y +
            // root.height, then clamps it.
            built.setPosition(root.x - built.getPrefWidth(), root.y + root.height);
            clampToScreen(built);
        }
        menu.moveFocus(1, false);
    }

    public static void openMenuAligned(int alignMask, ScrollableTransformer src, PartySlot slot) {
        MenuScreen3 menu = new MenuScreen3(slot);
        Widget3 built = menu.pushChild(0, src, slot, false);
        if (built != null) {
            int x = slot.x;
            int y = slot.y;
            // Example with the slot at (100, 200), size 40x30, and a page 60 high: mask 2 gives y
            // = 200 − 90 = 110, and mask 6 adds 30 back to get 140. Mask 1 gives y 215 and x 120,
            // because bit 1 centers an axis only when bit 4 or bit 8 is absent for that axis.
            if ((alignMask & 2) != 0) {
                y -= slot.height + built.getPrefHeight();
            }
            if ((alignMask & 4) != 0) {
                y += slot.height;
            } else if ((alignMask & 1) != 0) {
                y += slot.height / 2;
            }
            if ((alignMask & 16) != 0) {
                x += slot.width;
            }
            if ((alignMask & 8) != 0) {
                x -= built.getPrefWidth();
            } else if ((alignMask & 1) != 0) {
                x += slot.width / 2;
            }
            built.setPosition(x, y);
            clampToScreen(built);
        }
        menu.moveFocus(1, false);
    }

    public static void openMenuAt(ScrollableTransformer src, Widget3 overlay, int x, int y) {
        MenuScreen3 menu = new MenuScreen3(overlay);
        Widget3 built = menu.pushChild(0, src, overlay, false);
        if (built != null) {
            built.setPosition(x, y);
            clampToScreen(built);
        }
        menu.moveFocus(1, false);
    }

    public static void openMenuBelow(ScrollableTransformer src, Button anchor, Button rootWidget) {
        MenuScreen3 menu = new MenuScreen3(anchor);
        Widget3 built = menu.pushChild(0, src, anchor, false);
        if (built != null) {
            int x = rootWidget.x;
            // rootWidget sets the position, while anchor is the menu's parent and is what
            // pushChild receives. Example: rootWidget.x 100 and width 80 with a page 40 wide gives
            // x = 100 + 40 − 20 = 120, and y is 3 more than a page height before rootWidget.y.
            built.setPosition(x + rootWidget.getPrefWidth() / 2 - built.getPrefWidth() / 2, rootWidget.y - built.getPrefHeight() - 3);
            clampToScreen(built);
        }
        menu.moveFocus(1, false);
    }

    // Sizes and moves the menu so that it stays inside its parent.
    public static void clampToScreen(Widget3 menu) {
        // Each dimension is the parent's size raised to the minimum and capped at the preferred
        // size: parent width 300, min 100 and pref 250 give 250, while parent width 80 gives 100.
        menu.setSize(Math.min(Math.max(menu.parent.width, menu.getMinWidth()), menu.getPrefWidth()),
            Math.min(Math.max(menu.parent.height, menu.getMinHeight()), menu.getPrefHeight()));
        // The position is computed from the preferred size, not the size just set, and never drops
        // below 0, even when the page is larger than the parent.
        int x = Math.min(menu.parent.width - menu.getPrefWidth(), menu.x);
        int y = Math.min(menu.parent.height - menu.getPrefHeight(), menu.y);
        menu.setPosition(Math.max(0, x), Math.max(0, y));
    }

    /**
     * Index of the child that is the current page; back lowers it and confirm raises it.
     */
    public int pageIndex = 0;
    /**
     * Row within the widget that getItemAt returns for pageIndex.
     */
    public int itemIndex = 0;
    /**
     * Set only by the constructor, to true; it decides whether the base class sees each non-Enter
     * event before the key bindings run.
     */
    public final boolean handlesInput;

    public MenuScreen3(Widget3 parent) {
        super(parent);
        this.handlesInput = true;
        setStyleName("menumanager");
    }

    @Override
    public final void onShow() {
        super.onShow();
        // GameRoot stops accepting input while the menu shows; attachToStage sets it back to true
        // whenever its base call succeeds.
        GameRoot.instance.acceptsInput = false;
    }

    @Override
    public final boolean handleInput(Event2 event) {
        // Enter takes the entry as the confirm key does; the focused button, which a release of Enter
        // clicks, doesn't take it too (it would open a section's page without stepping to it).
        boolean enter = InputUtil.isKeyEvent(event.type) && Suit.ENTER.matches(event.keyCode);
        boolean handled = false;
        if (handlesInput && !enter) {
            handled = super.handleInput(event);
        }

        // Up and down return true even at the first or last row, where selectPrevious and
        // selectNext change nothing.
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            int check = event.keyCode;
            if (Suit.up != null && Suit.up.matches(check)) {
                selectPrevious();
                return true;
            }

            if (Suit.down != null && Suit.down.matches(check)) {
                selectNext();
                return true;
            }

            if (enter || Suit.confirm != null && Suit.confirm.matches(check)) {
                // A missing page, or a row index past the page's end, consumes the key without any
                // click.
                if (getItemAt(this.pageIndex) == null) {
                    return true;
                }

                if (this.getItemAt(this.pageIndex).getChildCount() <= this.itemIndex) {
                    return true;
                }

                Widget3 item = this.getItemAt(this.pageIndex).getChild(this.itemIndex);
                if (item instanceof Button) {
                    // The confirm key takes the entry as a click does: a submenu opens the page
                    // moved to below, another entry runs and closes the menu.
                    ((Button) item).fireClick();
                    // Only an entry that opened a page (SubmenuButton, LoadTask2, WorkerTask2)
                    // advances to it; other buttons keep the current page and row.
                    if (this.getChildCount() > this.pageIndex + 1) {
                        ++this.pageIndex;
                        this.itemIndex = 0;
                    }

                    // After any step, focus goes to the row at itemIndex, which is 0 on a new
                    // page, and a Scroller page is scrolled with 0 as the first scrollTo argument.
                    if (this.getChildCount() > this.pageIndex) {
                        if (this.getItemAt(this.pageIndex) == null) {
                            return true;
                        }

                        if (this.getItemAt(this.pageIndex).getChildCount() > this.itemIndex) {
                            FocusManager2.requestFocus(this.getItemAt(this.pageIndex).getChild(this.itemIndex));
                        }

                        if (this.getChild(this.pageIndex) instanceof Scroller) {
                            ((Scroller)this.getChild(this.pageIndex)).scrollTo(0, 60, 100);
                        }
                    }
                }

                return true;
            }

            if (Suit.back != null && Suit.back.matches(check)) {
                // At the first page, back closes the whole menu instead of removing a page.
                if (this.pageIndex == 0) {
                    this.dismiss();
                    return true;
                }

                // Removes every child from pageIndex onward. For example, with three pages and
                // pageIndex 1, children 2 and 1 are removed, then pageIndex becomes 0 and focus
                // returns to row 0.
                while(this.getChildCount() > this.pageIndex) {
                    this.removeChild(this.getChildCount() - 1);
                }

                --this.pageIndex;
                this.itemIndex = 0;
                if (this.getItemAt(this.pageIndex) == null) {
                    return true;
                }

                if (this.getItemAt(this.pageIndex).getChildCount() > this.itemIndex) {
                    FocusManager2.requestFocus(this.getItemAt(this.pageIndex).getChild(this.itemIndex));
                }

                return true;
            }
        }

        // Key events are consumed here even when no binding matched.
        if (InputUtil.isKeyEvent(event.type)) {
            return true;
        }
        // Only non-key events reach here, and with handlesInput true they return the base class
        // result taken above.
        return handlesInput ? handled : super.handleInput(event);
    }

    /**
     * Returns the widget holding a page's rows: a plain child as it is, or, for a Scroller, child
     * 0 of its child 0. Returns null when the index is out of range or the Scroller has no such
     * grandchild.
     */
    public final Widget3 getItemAt(int index) {
        if (this.getChildCount() <= index) {
            return null;
        }

        Widget3 wi = this.getChild(index);
        if (wi instanceof Scroller) {
            if (wi.getChildCount() < 1) {
                return null;
            }

            if (wi.getChild(0).getChildCount() < 1) {
                return null;
            }

            wi = wi.getChild(0).getChild(0);
        }

        return wi;
    }

    @Override
    public final boolean attachToStage() {
        boolean result;
        if (result = super.attachToStage()) {
            GameRoot.instance.acceptsInput = true;
        }

        return result;
    }

    /**
     * Advances itemIndex and recurses past rows that are not Buttons. The scroll offset is the
     * stepped row's preferred height times itemIndex, which treats rows as equal in height: rows
     * 30 high at itemIndex 3 scroll to 90.
     */
    public final void selectNext() {
        if (this.getItemAt(this.pageIndex) != null) {
            if (this.getItemAt(this.pageIndex).getChildCount() > this.itemIndex + 1) {
                ++this.itemIndex;
                Widget3 button = this.getItemAt(this.pageIndex).getChild(this.itemIndex);
                if (button instanceof Button) {
                    FocusManager2.requestFocus(button);
                } else {
                    this.selectNext();
                }

                if (this.getChild(this.pageIndex) instanceof Scroller) {
                    ((Scroller)this.getChild(this.pageIndex)).scrollTo(button.getPrefHeight() * this.itemIndex, 60, 100);
                }

            }
        }
    }

    /**
     * Mirrors selectNext backward: it stops at row 0, recurses past non-Button rows, and scrolls
     * by row height times itemIndex.
     */
    public final void selectPrevious() {
        if (this.itemIndex != 0) {
            if (this.getItemAt(this.pageIndex) == null) {
                return;
            }

            --this.itemIndex;
            Widget3 button = this.getItemAt(this.pageIndex).getChild(this.itemIndex);
            if (button instanceof Button) {
                FocusManager2.requestFocus(button);
            } else {
                this.selectPrevious();
            }

            if (this.getChild(this.pageIndex) instanceof Scroller) {
                ((Scroller)this.getChild(this.pageIndex)).scrollTo(button.getPrefHeight() * this.itemIndex, 60, 100);
            }

        }
    }
}
