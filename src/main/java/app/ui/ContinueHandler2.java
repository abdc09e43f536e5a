/*
 * Continuation whose run does nothing; continueAt writes the descriptor's flags, type code and the
 * given value into the slot, then copies the owner into highlight.
 */
package app.ui;

public final class ContinueHandler2 implements Continuable {
    public final ItemSlot6 player;
    public final Descriptor2 task;

    public ContinueHandler2(ItemSlot6 player, Descriptor2 task) {
        this.player = player;
        this.task = task;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void continueAt(int value) {
        final ItemSlot6 player = this.player;
        final Descriptor2 item = this.task;
        final ItemInfo info;
        // The value is narrowed to short, so 70000 wraps to 4464.
        player.setItem((info = item.info).flags, info.typeCode, (short) value);
        this.player.highlight = task.info.owner;
    }
}
