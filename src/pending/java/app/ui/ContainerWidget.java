package app.ui;

public abstract class ContainerWidget extends BaseComponent {
	public ContainerWidget() {
		this.setupContainer();
	}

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
			BaseComponent child;
			(child = this.childAt(i)).setSize(Math.min(Math.max(availWidth, child.getMinWidth()), child.getMaxWidth()), Math.min(Math.max(availHeight, child.getMinHeight()), child.getMaxHeight()));
			child.setPosition(Math.max(left, Math.min(right - child.getMaxWidth(), child.x)), Math.max(top, Math.min(bottom - child.getMaxHeight(), child.y)));
		}

	}

	@Override
	public final void onChildActivated(BaseComponent child) {
		this.detachChild(child);
	}

	public void detachChild(BaseComponent child) {
		if (this.children != null && child != null) {
			int index;
			if (child.parent == this && (index = this.indexOf(child)) >= 0 && index < this.childCount() - 1) {
				this.moveChild(index, this.childCount() - 1);
			}

		}
	}
}
