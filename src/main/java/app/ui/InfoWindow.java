/*
 * Window bound to an owner widget that attaches itself to the owner's root.
 */
package app.ui;

public class InfoWindow extends BaseWindow {

	public final Widget3 owner;

	public InfoWindow(Widget3 owner) {
		if (owner == null) throw new NullPointerException("owner");

		this.owner = owner;
	}

	@Override
	public String getType() {
		return "infowindow";
	}

	public final void attachToOwner() {
		if (parent != null) return;

		Widget3 p = owner;
		// Does not attach if the owner or any ancestor is itself an InfoWindow, so these windows
		// never nest.
		do {
			if (p instanceof InfoWindow) {
				return;
			}
			p = p.parent;
		} while (p != null);

		Event canvas = owner.getRoot();
		if (canvas == null) return;

		canvas.dispatch(this);
		moveFocus(1, false);
	}

	public void onDetach() {
		// Empty.
	}
}
