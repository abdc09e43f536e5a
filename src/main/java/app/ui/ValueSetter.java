/*
 * Sets shader input inputId to the TEXTURE attribute's start U and V, then its U and V size.
 */
package app.ui;

public final class ValueSetter extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 renderContext, int inputId, Renderable2 renderable, ComponentHolder attributes) {
      AttributeKey attribute = (AttributeKey)attributes.findById(AttributeKey.TEXTURE);
      renderContext.set(inputId, attribute.startU, attribute.startV, attribute.sizeU, attribute.sizeV);
   }
}
