/*
 * When run, dismisses the menu panel first and then restores the owner's input.
 */
package app.ui;

public final class FinishTask implements Runnable {
	public final GameMenuPanel worker;
	public final GameRoot owner;

	public FinishTask (GameMenuPanel worker, GameRoot owner) {
		this.worker = worker;
		this.owner = owner;
	}

	@Override
	public void run () {
		worker.dismiss();
		owner.restoreInput();
	}
}
