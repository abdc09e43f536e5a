/*
 * Stores, at the given index of the render context, the color of the component whose id is
 * DIFFUSE.
 */
package app.ui;

public final class AttributeSetter2 extends NoGlobalPolicy {
	@Override
	public final void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder components) {
		context.set(index, ((ColorComponent) components.findById(ColorComponent.DIFFUSE)).color);
	}
}
