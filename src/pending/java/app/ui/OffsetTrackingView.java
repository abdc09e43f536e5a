package app.ui;

/**
 * Renderer that moves and resizes a widget to follow its own offset and size.
 */
public final class OffsetTrackingView extends Renderer2
{
	public final Widget3 drawTarget;

	public OffsetTrackingView(RenderTarget rc, Widget3 widget)
	{
		super(rc);
		this.drawTarget = widget;
	}

	@Override
	public final void setOffset(int offX, int offY)
	{
		// The widget position is the stored offset plus the incoming offset.
		this.drawTarget.setPosition(this.offsetX + offX, this.offsetY + offY);
		this.drawTarget.setSize(this.width, this.height);
	}



}
