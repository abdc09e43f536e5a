package app.ui;

/**
 * Non-touchable badge that hands event checks and application to the target renderer.
 */
public final class ProxyLayer extends Badge
{
	public final DragSlot target;
	public ProxyLayer(DragSlot target, int w, int h)
	{
		super(w, h);
		this.setTouchable(false);
		this.target = target;
	}
	@Override
	public final boolean handleEvent(Event2 i)
	{
		return this.target.accepts(i);
	}
	@Override
	public final void applyTo(Event i, int x, int y, int z)
	{
		this.target.applyTo(i,x,y,z);
	}
}
