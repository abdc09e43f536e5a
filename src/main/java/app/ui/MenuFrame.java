/*
 * A scrolling menu window of buttons built once in the constructor. It lists the config entries
 * that pass a cooldown flag check and match the player, then the items whose ids the cooldowns
 * contain, sorted, then one closing button. items keeps the buttons in that order, and
 * selectedIndex points into it. Attaching, selecting and the up and down keys clamp the index,
 * focus that button and scroll it into view; the select key clicks it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class MenuFrame extends WindowBase implements InputListener
{
    public final ActionButton scene;
    public final Scroller view;
    /**
     * Buttons in display order; the constructor always adds a final button, so the list has at
     * least one entry after construction.
     */
    public final ArrayList items;
    /**
     * Clamped to the range 0 to items.size() - 1 before each use.
     */
    public int selectedIndex;

    public MenuFrame() {
        this.selectedIndex = 0;
        this.items = new ArrayList();
        this.setStyleName("base-frame-padded");
        this.setTitle(Text.lookup(8));
        this.setSpacing(1);
        this.scene = new ActionButton();
        this.scene.setHorizontalGroup(this.scene.createParallelGroup());
        this.scene.setVerticalGroup(this.scene.createSequentialGroup());
        this.view = new Scroller(this.scene);
        this.view.setScrollMode(2);
        this.addChild(this.view);
        for (final SubtableRecord record : ConfigRegistry.getInstance().getEntries().values()) {
            // A record count of -1 skips the flag check, and a language of -1 matches any player;
            // otherwise both checks must pass.
            if ((record.getRecordCount() == -1 || GameGlobals.versionInfo.getCooldowns().isFlagSet(record.getEncoding(), record.getRecordCount())) && (record.getLanguage() == -1 || record.getLanguage() == GameGlobals.gameWorld.getPlayerState().getId())) {
                final short kind = (short)record.getKind();
                final Button button = new Button(record.getPrimaryName() + " " + record.getSecondaryName());
                button.setOnClick(new VolumeUpdateTask(this, kind));
                this.scene.getLeftPanel().add(button);
                this.scene.getRightPanel().add(button);
                this.items.add(button);
            }
        }
        final ArrayList<ItemEntry> list = new ArrayList<ItemEntry>();
        final Iterator iterator = ItemRegistry.getInstance().newView().iterator();
        while (iterator.hasNext()) {
            final ItemEntry itemEntry = (ItemEntry) iterator.next();
            if (GameGlobals.versionInfo.getCooldowns().containsId(itemEntry.getId())) {
                list.add(itemEntry);
            }
        }
        Collections.sort(list, new AbComparator());
        for (final ItemEntry itemEntry2 : list) {
            final short id = itemEntry2.getId();
            final Button button2 = new Button(itemEntry2.getName() + " " + itemEntry2.getDescription());
            button2.setOnClick(new DeferredSubmit(this, id));
            this.scene.getLeftPanel().add(button2);
            this.scene.getRightPanel().add(button2);
            this.items.add(button2);
        }
        // Added last, so it stays the final entry of items whatever was listed above it.
        final Button button3 = new Button(Text.lookup(65));
        button3.setOnClick(new DisableTask(this));
        this.scene.getLeftPanel().add(button3);
        this.scene.getRightPanel().add(button3);
        this.items.add(button3);
        this.setSize(210, 250);
        this.setSize(210, 250);
    }

    @Override
    public final void onAttach(final Event event) {
        // The upper clamp runs first: with 5 items, an index of 7 becomes 4; the lower clamp then
        // turns -1 into 0.
        if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        // The null case covers an empty list, where index 0 is still out of range.
        final Button button = (this.selectedIndex >= this.items.size()) ? null : (Button) this.items.get(this.selectedIndex);
        if (button != null) {
            FocusManager2.requestFocus(button);
            if (this.view != null) {
                this.view.scrollTo(button);
            }
        }
    }

    @Override
    public final void onSelect() {
        if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        final Button button = (this.selectedIndex >= this.items.size()) ? null : (Button) this.items.get(this.selectedIndex);
        if (button != null) {
            FocusManager2.requestFocus(button);
            if (this.view != null) {
                this.view.scrollTo(button);
            }
        }
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
            final int keyCode = event.keyCode;
            final int delay = GameConfig.inputMode;
            // Each binding may be null; a null binding never matches, so the key falls through to
            // the next check.
            if (Suit.UP != null && Suit.UP.matches(keyCode)) {
                // There is no wrap-around: UP at index 0 goes to -1 and is clamped back to 0, so
                // focus stays on the first button.
                --this.selectedIndex;
                if (this.selectedIndex >= this.items.size()) {
                    this.selectedIndex = this.items.size() - 1;
                }
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                final Button button = (this.selectedIndex >= this.items.size()) ? null : (Button) this.items.get(this.selectedIndex);
                if (button != null) {
                    FocusManager2.requestFocus(button);
                    if (this.view != null) {
                        this.view.scrollTo(button);
                    }
                }
                // Handled keys return true and skip the base handler; other keys reach it.
                return true;
            }
            if (Suit.DOWN != null && Suit.DOWN.matches(keyCode)) {
                // DOWN on the last button goes past the end and is clamped back to it.
                ++this.selectedIndex;
                if (this.selectedIndex >= this.items.size()) {
                    this.selectedIndex = this.items.size() - 1;
                }
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                final Button button2 = (this.selectedIndex >= this.items.size()) ? null : (Button) this.items.get(this.selectedIndex);
                if (button2 != null) {
                    FocusManager2.requestFocus(button2);
                    if (this.view != null) {
                        this.view.scrollTo(button2);
                    }
                }
                return true;
            }
            if (Suit.SELECT != null && Suit.SELECT.matches(keyCode)) {
                if (this.selectedIndex >= this.items.size()) {
                    this.selectedIndex = this.items.size() - 1;
                }
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                // items holds at least the final button from the constructor, so this lookup
                // yields a button.
                final Button button3 = (this.selectedIndex >= this.items.size()) ? null : (Button) this.items.get(this.selectedIndex);
                button3.fireClick();
                return true;
            }
            if (Suit.SECONDARY != null && Suit.SECONDARY.matches(keyCode)) {
                // The secondary key always triggers the last entry in items, the cancel button.
                ((Button) ListUtil.getFromEnd(this.items, 1)).fireClick();
                return true;
            }
        }
        return super.handleEvent(event);
    }

    @Override
    public final void layout() {
        // Sizes are reapplied on each layout, before the base class lays out.
        this.scene.setSize(186, 10);
        this.scene.invalidate();
        // The scroller takes the frame's full 210 by 250 size, with 7 of padding on each side.
        this.view.setSize(210, 250);
        this.view.invalidate();
        this.view.setPadding(7, 7, 7, 7);
        super.layout();
    }
}
