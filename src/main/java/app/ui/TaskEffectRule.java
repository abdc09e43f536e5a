/*
 * Applies an amount to one slot of a TaskHost whenever a selectable target is checked, and reports
 * that target as blocking.
 */
package app.ui;

public final class TaskEffectRule extends TileBehavior {
    public final int slotIndex;
    public final int amount;
    public final TaskHost host;

    public TaskEffectRule(TaskHost host, int slotIndex, int amount) {
        this.host = host;
        this.slotIndex = slotIndex;
        this.amount = amount;
    }

    @Override
    public final boolean isBlocking(Event3 event, Entity2 target, byte kind, byte flags) {
        if (!target.isSelectable()) {
            return false;
        } else {
            // The cast requires every selectable target to be an Entity; the slot at slotIndex
            // must exist in host.slots.
            this.host.slots[this.slotIndex].apply(this.amount, (Entity)target);
            return true;
        }
    }
}
