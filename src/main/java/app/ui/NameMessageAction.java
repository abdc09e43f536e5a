package app.ui;

/// Queues a message built from the target's name, an item name and a
/// message text looked up at 110000 + messageId.
public final class NameMessageAction extends Effect implements ActionHandler3 {
    public final short itemId;
    public final short messageId;

    public NameMessageAction(short itemId, short messageId) {
        this.itemId = itemId;
        this.messageId = messageId;
    }

    @Override
    public final byte priority() {
        return 54;
    }

    @Override
    public final void apply(Unit actor, Unit target, boolean require, boolean lock, short autoRemove, boolean dmgOnly, BattleScreen2 screen, ActionContext context) {
        // The item is fetched or created for itemId, so its name key is always there when the
        // message is built.
        Item item = (Item) EntryRegistry2.INSTANCE.getOrCreate(itemId);
        // Message texts live at an offset of 110000, so messageId 5 reads text 110005.
        String chatMsg = Text.get(110000 + messageId);
        int kId = screen.battle.addCost(911, target);
        // The body combines the battle message for the target with the target's name, the item's
        // name and the looked-up text.
        String body = Text.compose((byte) 2, ServerMessages.DEFAULT, 14, kId, target.getName(), Text.get(item.nameKey), chatMsg);
        screen.queueDialogue(body, "", null);
    }
}
