/*
 * A Runnable that removes the item under key from the owner's items, then updates the owner's
 * adapter with its model, refreshes the layout and notifies listeners, in that order.
 */
package app.ui;

public final class DelayedRemoval implements Runnable {

	public final ItemListView owner;
	public final int key;
	
	public DelayedRemoval(ItemListView owner, int key)
	{
		this.owner = owner;
		this.key = key;
	}
	
	@Override
	public final void run()
	{
		owner.items.remove(key);
		owner.adapter.update(owner.model);
		owner.refreshLayout();
		owner.notifyChanged();
	}
}
