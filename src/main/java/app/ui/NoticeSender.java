/*
 * Effect that, when applied, queues a battle dialogue line naming the source unit and the
 * localized name of the item registered under messageId.
 */
package app.ui;

public final class NoticeSender extends Effect implements ActionHandler3 {
    public final short messageId;

    public NoticeSender(short messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean flag, boolean charge, short damage,
     boolean missed, BattleScreen2 view, ActionContext ctx) {
        // The item is fetched before the null check, so the registry lookup happens even when
        // there is no source.
        Item item = EntryRegistry2.INSTANCE.getOrCreate(messageId);
        if (source == null) {
            return;
        }

        // Registers a cost of 1025 against the source and uses the returned slot as the format's
        // numeric argument.
        int slot = view.battle.addCost(1025, source);
        String targetRef = source.getDisplayName();
        String itemName = Text.lookup(item.nameKey);

        view.queueDialogue(
                Text.format((byte) 2, ServerMessages.pa, 14,
                        slot, new String[]{targetRef, itemName}),
                "", null
        );
    }

    @Override
    public final byte priority() {
        // Fixed priority of 116 for every instance.
        return 116;
    }
}
