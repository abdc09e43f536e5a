/*
 * Battle effect with priority 56 that announces an item's result on the defender and queues an
 * ItemAction for it. apply does nothing while the defender is at 0 HP. A count below 1 queues a
 * dialogue and applies ItemEffects directly. A positive count queues a formatted message whose
 * text id is derived from the rarity level and the count.
 */
package app.ui;

public final class ItemNotifier
extends Effect implements ActionHandler3 {
    public final short itemId;
    public final Cell2 rarity;
    public final byte tier;
    public final byte count;

    public ItemNotifier(short itemId, Cell2 rarity, byte tier, byte count) {
        this.itemId = itemId;
        this.rarity = rarity;
        this.tier = tier;
        this.count = count;
    }

    @Override
    public final byte priority() {
        return 56;
    }

    @Override
    public final void apply(Unit attacker, Unit defender, boolean cancelled, boolean t, short p, boolean f, BattleScreen2 screen, ActionContext ex) {
        Item item = EntryRegistry2.INSTANCE.getOrCreate(this.itemId);
        if (defender.getHp() == 0) return;
        if (this.count < 1) {
            // For counts below 1 the text id is 5043 if the item has slots and 6068 otherwise; an
            // ItemAction follows only for negative counts.
            screen.queueDialogue(Text.formatText(item.hasSlots() ? 5043 : 6068, defender.getName(), Text.formatItemName(item.nameKey)), "", null);
            ItemEffects.apply(screen, defender, this.rarity, this.tier, this.count, this.count != 0);
            if (this.count != 0) {
                ItemAction action = new ItemAction(screen, defender, defender, this.rarity, this.count, true);
                screen.actionQueue.add(action);
            }
            return;
        }
        // message id depends on the rarity level and the capped count
        int baseTextId = 938 + (this.rarity.level - 1) * 3;
        // Each rarity level adds 3 and each count step adds 21, with the count capped at 3; for
        // example, level 2 with count 5 gives 941 + 2*21 = 983.
        int finalId = baseTextId + (Math.min(this.count, 3) - 1) * 21;
        screen.queueMessages(Text.formatMessage((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(finalId, defender), new String[]{defender.getName(), Text.formatItemName(item.nameKey)}), "", null);
        ItemAction action = new ItemAction(screen, defender, defender, this.rarity, this.count, true);
        screen.actionQueue.add(action);
    }
}
