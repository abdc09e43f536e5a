/*
 * Binds the texture from the attributes' texture entry through the context's texture binder and
 * stores the result at the given index.
 */
package app.ui;

public final class RefSetter extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 target, int index, Renderable2 renderable, ComponentHolder attributes) {
      TextureBinder graphics = target.context.textureBinder;
      target.set(index, graphics.bind(((AttributeKey)attributes.findById(AttributeKey.TEXTURE)).texture));
   }
}
