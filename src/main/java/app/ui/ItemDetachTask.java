/*
 * Reads an item reference, then on apply finds the matching action in the current battle and asks
 * its host to relocate it.
 */
package app.ui;

public final class ItemDetachTask extends BaseRecord {
    public CacheKey2 itemRef;

    @Override
    public final void read() {
        itemRef = readObjectId();
    }

    @Override
    public final void apply() {
        Battle stageHolder = GameGlobals.stageHolder;
        TaskHandler action;
        // Does nothing when no battle is active or when no action matches the reference.
        if (stageHolder == null || (action = stageHolder.findAction(itemRef)) == null) {
            return;
        }
        action.host.relocateSlot(action);
    }
}
