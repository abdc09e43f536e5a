package app.ui;

/**
 * Deferred action that answers the controller's request slotIndex2 with 0, as Task2's other commands do
 * when they can't open their screen.
 */
public final class DeferredSwapTask implements Runnable {
	
	public final Task2 controller;

	public DeferredSwapTask(final Task2 controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		
		// The index is read when run executes, not when the task is created.
		this.controller.getAttachment().sendPacket(this.controller.slotIndex2, (byte) 0);
		
	}
}
