/*
 * Battle option with priority 39. It queues a formatted message naming the target unit, whose
 * callback sets that unit's HP to optionId, and it also queues a LazyLoadTask for the target's
 * button on the screen.
 */
package app.ui;

public final class ItemOption extends IdOption implements ActionHandler3 {
    public ItemOption(short primaryTarget) {
        super(primaryTarget);
    }

    @Override
    public byte priority() {
        return 39;
    }

    @Override
    public void apply(Unit actor, Unit disc, boolean xTurkeyArrow, boolean action, short distance, boolean flag, BattleScreen2 screen, ActionContext actionCtx) {
        // The HP change is not made here; it goes into the callback handed to queueMessages along
        // with the message text.
        screen.queueMessages(Text.format((byte)2, ServerMessages.DEFAULT, 14, screen.battle.addCost(739, disc), new String[]{disc.getName()}), "", () -> {
            this.createNew(disc);
        });
        LazyLoadTask action2 = new LazyLoadTask(disc, screen.buttonAt(disc.side, disc.slot), null, xTurkeyArrow, action);
        screen.actionQueue.add(action2);
    }

    /**
     * Sets the unit's HP to the inherited optionId field, not to a computed amount.
     */
    public void createNew(Unit unit) {
        unit.setHp(optionId);
    }
}
