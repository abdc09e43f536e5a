/*
 * A Runnable tied to a PopupMenu. When run, it sets GameClient.defaultFlags to 2 if the client has
 * a non-empty effect slot for the menu's option, and otherwise shows the text from
 * Text.get(270315).
 */
package app.ui;

public final class OwnerTask implements Runnable {
    public final PopupMenu owner;

    public OwnerTask(PopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PopupMenu task = this.owner;
        GameClient client = GameGlobals.versionInfo;
        ByteCodeEnum kind = task.option;
        LazyList slot;
        // A slot counts only when it exists and toArray2 yields at least one entry. Otherwise the
        // message is shown and the method returns.
        if ((slot = client.effectSlots[kind.code]) != null && slot.toArray2().length >= 1) {
            GameClient.defaultFlags = 2;
        } else {
            GameRoot.instance.showMessage(-1, Text.get(270315));
            return;
        }
    }
}
