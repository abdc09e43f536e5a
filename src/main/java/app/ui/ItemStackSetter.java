package app.ui;

public final class ItemStackSetter extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 cotx, int inputId, Renderable2 renderable, ComponentHolder combinedAttributes) {
      // The attribute set must hold an AttributeKey.TEXTURE entry, or the cast result is null and the
      // next line throws.
      AttributeKey set = (AttributeKey)combinedAttributes.findById(AttributeKey.TEXTURE);
      cotx.set(inputId, set.startU, set.startV, set.sizeU, set.sizeV);
   }
}
