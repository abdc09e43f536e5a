/*
 * Tile behavior that, on entry, switches groups on the owning map. Each listener whose flags equal
 * the entry flags has its ToggleGroup looked up by signature. The group is activated if the
 * listener's width is positive and deactivated otherwise; a signature with no group is skipped.
 */
package app.ui;

public final class ListenerDispatcher extends TileBehavior {

    public final Bag listeners;
    public final WorldMap owner;

    public ListenerDispatcher(WorldMap owner) {
        this.listeners = new Bag();
        this.owner = owner;
    }

    public final void addListener(TableHeader4 listener) {
        this.listeners.add(listener);
    }

    @Override
    public final boolean canEnter(Event3 event, Entity2 entity, byte flags) {
        BagIterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            TableHeader4 listener = (TableHeader4) iterator.next();
            if (listener.flags == flags) {
                ToggleGroup group;
                if ((group = (ToggleGroup) this.owner.groupsByKey.get(listener.signature)) != null) {
                    group.setActive(listener.width > 0, false);
                }
            }
        }

        // Returns false no matter how many groups were changed.
        return false;
    }

}
