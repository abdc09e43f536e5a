/*
 * Layout leaf with zero preferred size. Its pack can resize it to its parent, or to the viewport
 * when the parent is the stage root, then calls onLayout only while it is dirty. reset and
 * sizeChanged mark it dirty, and reset also passes up to a Layoutable parent. Inactive elements
 * ignore pack and reset.
 */
package app.ui;

public class ViewElement extends EvalContext implements Layoutable {

	public boolean dirty = true;
	public boolean followTarget;
	public final boolean active;
	
	public ViewElement() {
		this.active = true;
	}

	@Override
	public float getMinWidth() {
		return getPrefWidth();
	}

	@Override
	public float getMinHeight() {
		return getPrefHeight();
	}

	@Override
	public float getPrefWidth() {
		return 0F;
	}

	@Override
	public float getPrefHeight() {
		return 0F;
	}

	@Override
	public final void invalidate() {}
	
	@Override
	public final void validate() {}

	@Override
	public final void pack() {
		if (!active) return;
		var parent = this.parent;
		if (followTarget && parent != null) {
			final EntityWorld stage;
			float w, h;
			if ((stage = this.stage) != null && parent == stage.root) {
				final Widget2 source;
				w = (source = stage.viewport).width; h = source.height;
			} else {
				w = parent.width;
				h = parent.height;
			}
			setSize(w, h);
		}
		if (!dirty) return;
		// dirty is cleared before onLayout, so marking dirty during onLayout schedules another
		// layout on the next pack.
		dirty = false;
		onLayout();
	}

	@Override
	public final void reset() {
		if (!active) return;
		dirty = true;
		final EvalContext parent;
		if ((parent = this.parent) instanceof Layoutable) {
			((Layoutable) parent).reset();
		}
	}
	
	@Override
	public final void sizeChanged() {
		dirty = true;
	}

	@Override
	public void drawDebug(Batch2 batch, float parentAlpha) {
		// Debug drawing runs pack first, so the layout is current when drawn.
		pack();
	}

	public void onLayout() {}
	
}
