package app.ui;

public final class OwnerSetter extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 renderContext, int inputId, Renderable2 renderable, ComponentHolder attributes) {
      SceneContext textureBinder = renderContext.context.textureBinder;
      TextureKey texture = ((AttributeKey)attributes.findById(AttributeKey.TYPE)).texture;
      renderContext.set(inputId, ((WorldContext)textureBinder).resolve(texture));
   }
}
