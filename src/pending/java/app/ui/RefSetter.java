package app.ui;

public final class RefSetter extends NoGlobalPolicy {
   @Override
   public final void set(RenderContext2 target, int index, Renderable2 renderable, ComponentHolder attributes) {
      GraphicsContext graphics = target.context.graphics;
      // Binds the texture built from the attribute's key to the given slot each time this is
      // called.
      target.set(index, ((GlBackend)graphics).createTexture(((AttributeKey)attributes.findById(AttributeKey.KEY)).textureKey));
   }
}
