package app.ui;

/**
 * Deferred action that swaps the controller's slot at slotIndex2 with slot 0.
 */
public final class DeferredSwapTask implements Runnable {
	
	public final Task2 controller;

	public DeferredSwapTask(final Task2 controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		
		// The index is read when run executes, not when the task is created.
		this.controller.getSlots().swap(this.controller.slotIndex2, (byte) 0);
		
	}
}
