package app.ui;

public final class DelegatingFilter extends SideCheckRule
{
	public final EntityOverlay delegate;

	public DelegatingFilter(EntityOverlay delegate) {
		// Passes (byte) 1 to SideCheckRule and forwards every renderTile call unchanged to the
		// delegate.
		super((byte) 1);
		this.delegate = delegate;
	}

	@Override
	public final void renderTile(Event3 event, Entity2 entity, FlippedSpriteBatch batch, int x, int y, int width,
			int height) {
		this.delegate.renderTile(event, entity, batch, x, y, width, height);
	}
}
