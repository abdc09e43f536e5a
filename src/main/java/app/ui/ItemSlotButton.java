/*
 * Builds a button for one item group in a battle panel, labelled with the owner's name and its
 * formatted total size. The button is disabled when the owner's resolved effect is LEVEL0. Key
 * codes 10 and 5 record the owner as the panel's static focused group. A click, registered only
 * when not on touch or mobile, fires the panel's confirm button only when that focus matches this
 * owner. Activation shows the owner's icon and a 48x48 sprite, stores this button's index on the
 * panel and relays out the panel.
 */
package app.ui;

import java.text.NumberFormat;

public final class ItemSlotButton extends Button {
    public final ItemGroup slot;
    public final BattlePanel panel;
    public final int index;

    public ItemSlotButton(final BattlePanel battlePanel, final ItemGroup itemSlot, final int idx) {
        // Label example: an owner named Potion with total 1200 gives "Potion x1,200" under a
        // locale that groups digits with commas.
        super(NumberText.appendFormatted(NumberFormat.getInstance(), itemSlot.getTotalSize(), new StringBuilder().append(itemSlot.owner.getName()).append(" x")));
        this.panel = battlePanel;
        this.setStyleName("button");
        this.slot = itemSlot;
        this.index = idx;
        boolean enabled = itemSlot.owner.resolveEffect(true) != Layer.LEVEL0;
        this.setEnabled(enabled);
        if (!GameGlobals.isTouchOrMobile()) {
            this.setOnClick(() -> selectSlot(itemSlot, battlePanel));
        }
    }

    public static void selectSlot(final ItemGroup itemSlot, final BattlePanel battlePanel) {
        // Nothing happens unless a key event already focused this slot's owner, and a missing
        // confirm button is skipped.
        if (BattlePanel.focusedGroup == itemSlot.owner) {
            final Button confirmButton = battlePanel.confirmButton;
            if (confirmButton != null) {
                confirmButton.fireClick();
            }
        }
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        final int keyCode = event.keyCode;
        if (keyCode == 10 || keyCode == 5) {
            BattlePanel.focusedGroup = this.slot.owner;
        }
        return super.handleEvent(event);
    }

    @Override
    public final void activate() {
        this.panel.statusLabel.setText2(Icons.getIcon(this.slot.owner, (byte)(-1), null, true, true));
        final BattlePanel panel = this.panel;
        panel.index = this.index;
        panel.itemPicture.layout.setSprite(SpriteCache.INSTANCE.resolveSprite(this.slot.owner, false));
        final LayoutCache cache = this.panel.itemPicture.layout;
        final int n = 48;
        cache.sizeOverridden = true;
        cache.frameWidth = n;
        cache.frameHeight = n;
        this.panel.layout();
    }
}
