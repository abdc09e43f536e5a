package app.ui;

public class InfoWindow extends BaseWindow {

	public final BaseComponent owner;

	public InfoWindow(BaseComponent owner) {
		if (owner == null) throw new NullPointerException("owner");

		this.owner = owner;
	}

	@Override
	public String getType() {
		return "infowindow";
	}

	/**
	 * Shows the window on the owner's canvas once; does nothing if already parented, nested in
	 * another info window, or without a canvas.
	 */
	public final void attachToOwner() {
		if (parent != null) return;

		BaseComponent p = owner;
		// Walks the owner and all its ancestors so info windows never open inside one another.
		do {
			if (p instanceof InfoWindow) {
				return;
			}
			p = p.parent;
		} while (p != null);

		Event canvas = owner.canvas;
		if (canvas == null) return;

		canvas.dispatch(this);
		applyState(1, false);
	}

	public void onDetach() {
		// Empty.
	}
}
