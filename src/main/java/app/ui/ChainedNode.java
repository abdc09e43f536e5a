/*
 * Provides an actor group that lays itself out lazily. markDirty, sizeChanged and reset set a
 * dirty flag, and pack runs the overridable update hook only while that flag is set. Hit testing
 * and debug drawing call pack first, so layout happens on demand; invalidate and validate do
 * nothing. reset and onChildrenChanged also pass the reset to a Layoutable parent.
 */
package app.ui;

public class ChainedNode extends ActorGroup implements Layoutable {

	public final boolean enabled;

	public boolean dirty = true;

	public ChainedNode() {
		this.enabled = true;
	}

	/**
	 * Creates a group with the specified children.
	 */
	public ChainedNode(EvalContext... children) {
		this.enabled = true;
		final EvalContext[] n = children;
		final int m = n.length;
		int k = 0;
		while (k < m) {
			final EvalContext a = n[k];
			this.addChild(a);
			++k;
		}
	}

	@Override
	public float getMinWidth() {
		return this.getPrefWidth();
	}

	@Override
	public float getMinHeight() {
		return this.getPrefHeight();
	}

	@Override
	public float getPrefWidth() {
		return 0.0f;
	}

	@Override
	public float getPrefHeight() {
		return 0.0f;
	}

	@Override
	public final void invalidate() {
	}

	@Override
	public final void validate() {
	}

	@Override
	public final void pack() {
		if (!this.enabled) {
			return;
		}
		ActorGroup parent = this.parent;
		if (!this.dirty) {
			return;
		}
		// The flag is cleared before update so that a markDirty call inside update shows up as
		// dirty afterwards.
		this.dirty = false;
		this.update();
		if (this.dirty) {
			// Inside another ChainedNode the group returns still dirty, so the next pack retries.
			if (parent instanceof ChainedNode) {
				return;
			}
			// Retry a few times while updating marks the group dirty again.
			for (int i = 0; i < 5; i++) {
				// Each pack makes at most six update calls; if the group is still dirty after
				// that, it stays dirty.
				this.dirty = false;
				this.update();
				if (!this.dirty) {
					return;
				}
			}
		}
	}

	/**
	 * Should be called whenever the size of the group's children change.
	 */
	public void markDirty() {
		this.dirty = true;
	}

	@Override
	public final void reset() {
		this.markDirty();
		ActorGroup parent = this.parent;
		if (parent instanceof Layoutable) {
			((Layoutable) parent).reset();
		}
	}

	@Override
	public final void onChildrenChanged() {
		this.reset();
	}

	@Override
	public final void sizeChanged() {
		this.markDirty();
	}

	public void update() {
	}


	@Override
	public EvalContext hit(float x, float y, boolean touchable) {
		this.pack();
		return super.hit(x, y, touchable);
	}

	@Override
	public void drawDebug(Batch2 batch, float parentAlpha) {
		this.pack();
		super.drawDebug(batch, parentAlpha);
	}
}
