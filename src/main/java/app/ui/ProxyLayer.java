/*
 * Badge that cannot be touched and stands in for another element, passing events and draw calls on
 * to whichever target it was built with. Each constructor sets exactly one of target and slot, and
 * target is used whenever it is present.
 */
package app.ui;

public final class ProxyLayer extends Badge
{
	public final DragSlot target;
	/** The party-slot target (IncubatorPanel's badges), when the target is no DragSlot. */
	public final PartySlot slot;
	public ProxyLayer(DragSlot target, int w, int h)
	{
		super(w, h);
		this.setTouchable(false);
		this.target = target;
		this.slot = null;
	}
	public ProxyLayer(PartySlot slot, int w, int h)
	{
		super(w, h);
		this.setTouchable(false);
		this.target = null;
		this.slot = slot;
	}
	@Override
	public final boolean handleEvent(Event2 i)
	{
		return this.target != null ? this.target.handleEvent(i) : this.slot.handleEvent(i);
	}
	@Override
	public final void applyTo(Event i, int x, int y, int z)
	{
		// A PartySlot gets the draw call through onDrawItem instead of applyTo.
		if (this.target != null) this.target.applyTo(i,x,y,z); else this.slot.onDrawItem(i,x,y,z);
	}
}
