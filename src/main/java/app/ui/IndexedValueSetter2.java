/*
 * Setter that passes the color of the attributes' DIFFUSE ColorComponent to ctx.set at the given
 * location.
 */
package app.ui;

public final class IndexedValueSetter2 extends NoGlobalPolicy {

   @Override
   public final void set(final RenderContext2 ctx, final int location, final Renderable2 renderable, final ComponentHolder attributes) {
      ctx.set(location, ((ColorComponent)attributes.findById(ColorComponent.DIFFUSE)).color);
   }
}
