package app.ui;

public final class ReversibleRenderPair implements Scheduler
{
	public final Anchor forward;
	public final Anchor backward;
	
	public ReversibleRenderPair(final Widget3 who, final Side onSide, final Widget3 relative)
	{
		forward = new Anchor(who, relative, onSide, false);
		// The backward anchor links the two widgets in the other direction on the opposite side,
		// marked with true.
		backward = new Anchor(relative, who, onSide.opposite(), true);
	}
	
	public ReversibleRenderPair(final Anchor forward, final Anchor backward)
	{
		this.forward = forward;
		this.backward = backward;
	}
	
	@Override
	public final void register(final FocusManager mod)
	{
		// The backward edge is added before the forward one.
		mod.addEdge(backward);
		mod.addEdge(forward);
	}
	
	public final ReversibleRenderPair swapped()
	{
		return new ReversibleRenderPair(backward, forward);
	}

	@Override
	public final void dispose()
	{
		// Only the forward anchor is disabled; the backward anchor keeps its state.
		forward.enabled = false;
	}

	@Override
	public final void post(final Runnable running)
	{
		forward.post(running);
	}

	@Override
	public final Scheduler fork()
	{
		// Same result as swapped(): a new pair with the roles exchanged.
		return new ReversibleRenderPair(backward, forward);
	}
}
