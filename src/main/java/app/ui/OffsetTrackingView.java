/*
 * Renderer that, on adjust, places its widget at level and baseSize shifted by the offsets, with
 * size weight by extraSize.
 */
package app.ui;

public final class OffsetTrackingView extends Renderer2
{
	public final Widget3 drawTarget;

	public OffsetTrackingView(StyleHolder rc, Widget3 widget)
	{
		super(rc);
		this.drawTarget = widget;
	}

	@Override
	public final void adjust(int offX, int offY)
	{
		this.drawTarget.setPosition(this.level + offX, this.baseSize + offY);
		this.drawTarget.setSize(this.weight, this.extraSize);
	}



}
