package app.ui;

/**
 * ItemRegistry's entry: one id, which MenuFrame lists by name when the game's features support it
 * and sends when it is picked. The code doesn't give the class: the name is the definition the
 * registry holds under that id (Registry.itemsById), the description the id itself.
 */
public final class ItemEntry implements Sortable {
    public final short id;

    public ItemEntry(short id) {
        this.id = id;
    }

    public final short getId() {
        return this.id;
    }

    public final String getName() {
        Definition definition = Registry.getInstance().itemsById.get(this.id);
        return definition == null ? "" : definition.getName(true);
    }

    public final String getDescription() {
        return "#" + this.id;
    }

    @Override
    public final String sortKey() {
        return getName();
    }
}
