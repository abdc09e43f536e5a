/*
 * Effect with priority -12 that makes the target use the item itemId names and queues a line
 * naming the target and the item.
 */
package app.ui;

public final class ItemActionHandler extends Effect implements ActionHandler3 {
    // itemId identifies which item was used
    public final short itemId;

    public ItemActionHandler(short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final byte priority() {
        return (byte) -12;
    }

    @Override
    public final void apply(Unit source, Unit target, boolean critical, boolean passPassive,
            short passedDamage, boolean dotTick, BattleScreen2 battle, ActionContext c) {
        Item item = EntryRegistry2.INSTANCE.getOrCreate(itemId);
        // The target is dereferenced without a check, so it must not be null.
        target.useItem(itemId);
        battle.queueDialogue(Text.fill(battle.battle.addCost(200371, target), target.displayName(true), Text.lookup(item.nameKey)), "", null);
    }
}
