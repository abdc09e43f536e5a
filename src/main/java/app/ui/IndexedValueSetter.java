/*
 * Binds each renderable's transform to the requested uniform index.
 */
package app.ui;

public final class IndexedValueSetter extends NoGlobalPolicy
{
	@Override
	public final void set(RenderContext2 b, int uniformIndex, Renderable2 r, ComponentHolder o)
	{
		b.set(uniformIndex, r.transform);
	}
}
