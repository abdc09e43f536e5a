/*
 * Binds a renderable's texture attribute through the context's texture binder and sets the shader
 * input to the bound result. Without a texture attribute, the input is left unchanged.
 */
package app.ui;

public final class ValueAssigner extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 shader, int inputId, Renderable2 renderable, ComponentHolder attributes) {
      long type;
      if (attributes.containsMask(type = AttributeKey.TEXTURE)) {
         TextureBinder lookup = shader.context.textureBinder;
         TextureKey texture = ((AttributeKey)attributes.findById(type)).texture;
         shader.set(inputId, lookup.bind(texture));
      }

   }
}
