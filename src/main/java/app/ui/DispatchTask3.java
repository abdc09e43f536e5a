/*
 * A one-shot battle action that applies a status value, in the given mode, to a unit and then
 * refreshes that unit's button view. When the unit's side matches the battle's normalized mode, it
 * also copies the status to a matching card's owner while the battle is not ready, and flags the
 * item-slot collection dirty and unsorted.
 */
package app.ui;

public final class DispatchTask3 extends Action2 {
    public boolean done = false;
    public final BattleScreen2 host;
    public final Unit context;
    public final byte mode;

    public DispatchTask3(final BattleScreen2 host, final Unit context, final byte mode) {
        this.host = host;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public boolean isFinished() {
        return this.done;
    }

    @Override
    public void start() {
        if (this.done) {
            return;
        }
        // done is set before any work, so a second start call returns at once and isFinished
        // reports true.
        this.done = true;
        this.context.applyStatusValue(this.mode);
        if (this.context.side == this.host.battle.getNormalizedMode()) {
            final Card card;
            if (!this.host.battle.ready && (card = GameGlobals.versionInfo.findEntityInSlots(this.context.getKey(), false, Config.VALUES)) != null) {
                // Only the low eight bits of statusValue are kept: 0x1A3 becomes 0xA3.
                card.owner.setStatusFlags((short) (this.context.statusValue & 0xFF));
            }
            final SlotCollection slotCollection = GameGlobals.versionInfo.getSlot(Config.ITEM_SLOTS);
            slotCollection.dirty = true;
            slotCollection.sortedValid = false;
        }
        final BaseStage stage = this.host.cardButtonOf(this.context);
        stage.view.setUnit(this.context);
        stage.syncItemEntry();
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.SNOW;
    }
}
