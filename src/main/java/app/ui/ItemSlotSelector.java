package app.ui;

/**
 * Picks the card an item of action 1422 is used on (GameHandler.handleAction opens it once): one
 * button per card of the inventory, each sending the item's StateMessage for that card. The code
 * doesn't give this window: its plainest form.
 */
public final class ItemSlotSelector extends WindowBase {
    public final Descriptor2 spell;

    public ItemSlotSelector(Descriptor2 spell) {
        this.spell = spell;
        this.setTitle(spell.getName());
        BoxLayout box = new BoxLayout(BoxLayout.VERTICAL);
        SlotCollection slot = GameGlobals.versionInfo.getSlot(Config.INVENTORY);
        if (slot != null) {
            for (Card card : slot.snapshot()) {
                Button button = new Button(card.getDisplayName());
                button.setOnClick(() -> this.select(card));
                box.addChild(button);
            }
        }
        this.setContent(box);
        this.setOnClose(this::close);
    }

    public final void select(Card card) {
        GameGlobals.versionInfo.connection.sendPacket(new StateMessage(this.spell.info.typeCode, card.key, (short) 1, (byte) -1, (byte) 0));
        this.close();
    }

    @Override
    public void close() {
        HudScreen hud = HudScreen.instance;
        if (hud != null && hud.itemSlotSelector == this) {
            hud.itemSlotSelector = null;
        }
        super.close();
    }
}
