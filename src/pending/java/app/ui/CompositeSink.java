package app.ui;

/**
 * Forwards drawing to every delegate in order; size, priority and weight come from the first
 * delegate, so the array must not be empty.
 */
public final class CompositeSink implements DrawNode, Layoutable {
	public final DrawNode[] delegates;
	public final LayoutKind kind;

	public CompositeSink(DrawNode[] drawables, LayoutKind kind) {
		this.delegates = drawables;
		this.kind = kind;
	}

	@Override
	public final void acceptDefault(RenderBatch batch, DrawArea area, int x, int y) {
		// Width comes from the weight and height from the priority of the first delegate.
		this.process(batch,area,x,y,this.delegates[0].getWeight(),this.delegates[0].getPriority());
	}

	@Override
	public final void process(RenderBatch batch, Chooser area, int x, int y, int width, int height) {
		for(DrawNode delegate : this.delegates) {
			delegate.process(batch,area,x,y,width,height);
		}
	}

	@Override
	public final int getPriority() {
		return this.delegates[0].getPriority();
	}

	@Override
	public final int getWeight() {
		return this.delegates[0].getWeight();
	}

	@Override
	public final LayoutKind getKind() {
		return this.kind;
	}

	/**
	 * Deep copy: each delegate is copied for the scope and the layout kind is kept.
	 */
	@Override
	public final DrawNode copyFor(Scope scope) {
		DrawNode[] drawables = new DrawNode[this.delegates.length];

		for(int i = 0; i < drawables.length; ++i) {
			drawables[i] = this.delegates[i].copyFor(scope);
		}

		return new CompositeSink(drawables,this.kind);
	}

	@Override
	public final TextureInfo getInfo() {
		return null;
	}
}
