package app.ui;

public final class TextureUnitSetter extends NoGlobalPolicy {

	@Override
	public void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder attributes) {
		// Binds the texture attribute through the context's binder and stores the unit it returns
		// at the given uniform index.
		TextureBinder2 transformer = (TextureBinder2) context.context.binder;
		// A missing texture attribute makes this throw.
		TextureAttribute2 textureAttribute = (TextureAttribute2) attributes.findById(TextureAttribute2.TYPE);
		int index2 = transformer.bind(textureAttribute.descriptor);
		context.set(index, index2);
	}
}
