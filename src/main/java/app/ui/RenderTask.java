/*
 * Runnable that acts on an inventory button. On touch or mobile it only refreshes the preview
 * strip for the request. Otherwise it builds a context menu from the frame and opens it 25 units
 * right of and below the button's position.
 */
package app.ui;

public final class RenderTask implements Runnable {
	
	public final InventoryButton btn;
	public final PreviewStrip callback;
	public final Descriptor2 request;
	public final InventoryFrame loadingView;
	
	public RenderTask(final InventoryButton btn, final PreviewStrip callback,
			final Descriptor2 request, final InventoryFrame loadingView) {
		this.btn = btn;
		this.callback = callback;
		this.request = request;
		this.loadingView = loadingView;
	}

	@Override
	public final void run() {
		if (GameGlobals.isTouchOrMobile()) {
			this.callback.refresh(this.request);
			return;
		}
		final var menu = this.loadingView.buildContextMenu(this.request,
				this.btn);
		MenuScreen3.openMenuAt(menu,
				this.btn, this.btn.getX() + 25, this.btn.getY() + 25);
	}

}
