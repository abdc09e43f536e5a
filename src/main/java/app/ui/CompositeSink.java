package app.ui;

/**
 * Forwards drawing to every delegate in order; the size comes from the first delegate, so the
 * array must not be empty.
 */
public final class CompositeSink implements Paint, BorderedPaint {
	public final Paint[] delegates;
	public final Insets kind;

	public CompositeSink(Paint[] drawables, Insets kind) {
		this.delegates = drawables;
		this.kind = kind;
	}

	@Override
	public final void draw(Canvas batch, Chooser area, int x, int y) {
		// Width and height come from the first delegate.
		this.draw(batch,area,x,y,this.delegates[0].getWidth(),this.delegates[0].getHeight());
	}

	@Override
	public final void draw(Canvas batch, Chooser area, int x, int y, int width, int height) {
		for(Paint delegate : this.delegates) {
			delegate.draw(batch,area,x,y,width,height);
		}
	}

	@Override
	public final int getHeight() {
		return this.delegates[0].getHeight();
	}

	@Override
	public final int getWidth() {
		return this.delegates[0].getWidth();
	}

	@Override
	public final Insets getBorder() {
		return this.kind;
	}

	/**
	 * Deep copy: each delegate is tinted and the border is kept.
	 */
	@Override
	public final Paint withTint(Color3 scope) {
		Paint[] drawables = new Paint[this.delegates.length];

		for(int i = 0; i < drawables.length; ++i) {
			drawables[i] = this.delegates[i].withTint(scope);
		}

		return new CompositeSink(drawables,this.kind);
	}

	@Override
	public final TextureRegion getRegion() {
		return null;
	}
}
