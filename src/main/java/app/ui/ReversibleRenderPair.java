package app.ui;

public final class ReversibleRenderPair implements Scheduler
{
	public final GraphEdge forward;
	public final GraphEdge backward;
	
	public ReversibleRenderPair(final Widget3 who, final FocusDirection onSide, final Widget3 relative)
	{
		forward = new GraphEdge(who, relative, onSide, false);
		// The backward edge links the two widgets in the other direction on the opposite side,
		// marked with true.
		backward = new GraphEdge(relative, who, onSide.opposite(), true);
	}
	
	public ReversibleRenderPair(final GraphEdge forward, final GraphEdge backward)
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
		// Only the forward edge is made strong (so it takes actions); the backward edge keeps its flag.
		forward.dispose();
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
