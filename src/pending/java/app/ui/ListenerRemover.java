/*
 * Runnable that deactivates its owner's color preview, then removes itself from that preview's
 * color tween callback array.
 */
package app.ui;

public final class ListenerRemover implements Runnable {
	public final GameRoot owner;

	public ListenerRemover(GameRoot owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.colorPreview.setActive(false);
		ColorTween area;
		(area = this.owner.colorPreview.colorArea).callbacks = (Runnable[]) CallbackArrays.removeElement(this,
				area.callbacks);
	}
}
