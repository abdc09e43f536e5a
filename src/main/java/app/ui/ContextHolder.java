/*
 * Pairs a context owner with its config and exposes the pair as a ContextSource.
 */
package app.ui;

public final class ContextHolder implements ContextSource
{
	public final ContextOwner owner;
	public final ContextConfig config;

	public ContextHolder(ContextOwner owner, ContextConfig config)
	{
		this.owner = owner;
		this.config = config;
	}
}
