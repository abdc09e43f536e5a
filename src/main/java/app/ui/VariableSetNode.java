/*
 * Binds the texture of the overrides' TEXTURE attribute through the context's binder and stores
 * the returned unit at unitOffset. The overrides must contain that attribute.
 */
package app.ui;

public final class VariableSetNode extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 context, int unitOffset, Renderable2 renderable, ComponentHolder overrides) {
      TextureBinder binder = context.context.textureBinder;
      AttributeKey texAttr = (AttributeKey)overrides.findById(AttributeKey.TEXTURE);
      context.set(unitOffset, ((TextureUnitBinder)binder).bind(texAttr.texture));
   }
}
