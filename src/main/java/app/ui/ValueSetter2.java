/*
 * Writes the renderable's transform to the given location; attributes go unused.
 */
package app.ui;

public final class ValueSetter2 extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 context, int location, Renderable2 renderable, ComponentHolder attributes) {
      context.set(location, renderable.transform);
   }
}
