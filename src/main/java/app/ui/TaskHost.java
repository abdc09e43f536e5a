package app.ui;

/**
 * The holder of the slots that TaskEffectRule applies its amount through. The code doesn't give this
 * class: its plainest form from that caller, an array of slots that each apply an amount to an entity.
 */
public class TaskHost {
    public final Slot[] slots;

    public TaskHost(Slot[] slots) {
        this.slots = slots;
    }

    public interface Slot {
        void apply(int amount, Entity target);
    }
}
