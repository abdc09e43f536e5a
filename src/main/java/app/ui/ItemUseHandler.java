/*
 * Reacts to a row being used in the social window's list by opening a menu at the event's
 * coordinates, created from the label of the row item's owner; enter and exit do nothing.
 */
package app.ui;

public final class ItemUseHandler
implements ItemUseListener {
    public final SocialWindow owner;

    public ItemUseHandler(SocialWindow socialWindow) {
        this.owner = socialWindow;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void useItem(int n, Event2 event) {
        MemberTable2 listBox;
        // Indices below zero or at or past rowCount are ignored.
        if (n >= 0 && n < (listBox = this.owner.listBox).rowCount) {
            PrioritizedItem listItem = listBox.adapter.tabs[n];
            GameRoot gameRoot = GameRoot.instance;
            int n2 = event.x;
            int n3 = event.y;
            String string = listItem.owner.label;
            MenuScreen3.openMenuAt(gameRoot.createMenu(n2, n3, string), this.owner, event.x, event.y);
            return;
        }
    }

    @Override
    public final void onExit() {
    }
}
