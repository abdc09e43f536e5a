/*
 * Re-applies the owner panel's selection, or clears it when there is none. The action button is
 * enabled only when something is selected, and the panel is refreshed either way.
 */
package app.ui;

public final class RefreshTask2 implements Runnable {

	@Override
	public final void run() {
		if (this.owner.selection == null) {
			this.owner.clearSelection();
			this.owner.actionButton.model.setDisabled(true);
		} else {
			this.owner.select(this.owner.selection);
			this.owner.actionButton.model.setDisabled(false);
		}
		this.owner.refresh();
	}

	public RefreshTask2(Panel owner) {
		this.owner = owner;
	}

	public final Panel owner;
}
