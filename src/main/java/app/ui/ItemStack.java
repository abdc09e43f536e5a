/*
 * Resolves a primary and a secondary item from their registries by id and keeps them with a
 * quantity and a stackable flag.
 */
package app.ui;

public final class ItemStack {
    public Item primaryItem;
    public Definition secondaryItem;
    public final int quantity;
    public final boolean stackable;
	public ItemStack(short primaryId, short secondaryId, int quantity, boolean stackable) {
        // An id of zero or less leaves the matching field null, so readers must check for null.
        if (primaryId > 0) primaryItem = EntryRegistry2.getInstance().getOrCreate(primaryId);
        if (secondaryId > 0) secondaryItem = Registry.getInstance().getItemById(secondaryId);
        this.quantity = quantity;
        this.stackable = stackable;
	}
 }
