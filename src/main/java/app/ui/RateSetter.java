/*
 * Receives a chosen count and asks the inventory frame that owns the preview strip to move the
 * target item in that quantity.
 */
package app.ui;

public final class RateSetter implements Continuable {
    public final Descriptor2 target;
    public final PreviewStrip holder;

    public RateSetter(PreviewStrip holder, Descriptor2 target) {
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void continueAt(int rate) {
        // The holder's parent must be an InventoryFrame, or the cast throws.
        InventoryFrame screen = (InventoryFrame) holder.parent;

        // 限制物品数量范围在 1 到 9999 之间
        if (rate < 1) {
            rate = 1;
        } else if (rate > 9999) {
            rate = 9999;
        }
        // 9999 fits in a short, so this cast never wraps.
        short quantity = (short) rate;
        screen.confirmItemMove(target, quantity);
    }

    @Override
    public void run() {
    }
}
