package app.ui;

/** Keeps its children inside it and raises the one that takes the focus above the others. */
public abstract class ContainerWidget extends BaseComponent {
	@Override
	public void layout() {
		int top = this.y + this.insetTop;
		int left = this.x + this.insetLeft;
		int right = this.innerRight();
		int bottom = this.innerBottom();
		int availWidth = Math.max(0, right - left);
		int availHeight = Math.max(0, bottom - top);
		int count = this.childCount();

		for(int i = 0; i < count; ++i) {
			Widget3 child;
			// A child larger than the area shrinks to it (not below its minimum), then moves inside.
			(child = this.getChild(i)).setSize(Math.min(Math.max(availWidth, child.getMinWidth()), child.getWidth()), Math.min(Math.max(availHeight, child.getMinHeight()), child.getHeight()));
			child.setPosition(Math.max(left, Math.min(right - child.getWidth(), child.x)), Math.max(top, Math.min(bottom - child.getHeight(), child.y)));
		}

	}

	@Override
	public final void onChildActivated(Widget3 child) {
		this.detachChild(child);
	}

	public void detachChild(Widget3 child) {
		if (this.children != null && child != null) {
			int index;
			if (child.parent == this && (index = this.indexOf(child)) >= 0 && index < this.childCount() - 1) {
				child.bringToFront();
			}

		}
	}
}
