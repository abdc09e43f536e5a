/*
 * Writes the attributes' diffuse color into the render context at the given location, casting the
 * found component to ColorComponent.
 */
package app.ui;

public final class AttributeWriter2
 extends NoGlobalPolicy
{
 @Override
 public final void set(final RenderContext2 context, final int location, final Renderable2 renderable, final ComponentHolder attributes)
 {
  final ColorComponent colorComp = (ColorComponent) attributes.findById(ColorComponent.DIFFUSE);
  context.set(location, colorComp.color);
 }
}
