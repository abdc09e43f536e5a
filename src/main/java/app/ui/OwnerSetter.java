/*
 * Binds the texture held in the attributes' TEXTURE entry through the context's texture binder,
 * then sets the binder's result as shader input inputId.
 */
package app.ui;

public final class OwnerSetter extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 renderContext, int inputId, Renderable2 renderable, ComponentHolder attributes) {
      TextureBinder textureBinder = renderContext.context.textureBinder;
      TextureKey texture = ((AttributeKey)attributes.findById(AttributeKey.TEXTURE)).texture;
      renderContext.set(inputId, textureBinder.bind(texture));
   }
}
