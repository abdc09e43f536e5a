/*
 * Runnable that calls applyTier on the held GameRoot with FORCE, CacheKey2.ZERO and 0.
 */
package app.ui;

public final class DelayedCallbackRunner implements Runnable
{
	public final GameRoot owner;

	public DelayedCallbackRunner(GameRoot root)
	{
		this.owner = root;
	}

	@Override
	public final void run()
	{
		this.owner.applyTier(Transition.FORCE, CacheKey2.ZERO, (byte) 0);
	}

}
