/*
 * Per-mesh setter that passes the renderable set's diffuse color to the context at the given mesh
 * index.
 */
package app.ui;

final public class PropertyApplier extends NoGlobalPolicy {
	@Override
	public final void set(RenderContext2 ctx, int meshIndex,
					Renderable2 renderable,
					ComponentHolder renderableSet) {
		ColorComponent color = (ColorComponent) renderableSet.findById(ColorComponent.DIFFUSE);
		ctx.set(meshIndex, color.color);
	}
}
