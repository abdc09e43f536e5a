package app.ui;

/**
 * {@link NoGlobalPolicy} that binds the texture attribute to the given unit.
 */
public final class CraftingResultSetter extends NoGlobalPolicy {

    @Override
    public final void set(final RenderContext2 renderContext, final int unit, final Renderable2 renderable, final ComponentHolder combinedAttributes) {
        // Bind the texture.
        final TextureBinder binder = renderContext.context.textureBinder;
        // The combined attributes must hold a TEXTURE attribute, or this cast dereferences null.
        final TextureKey textureKey = ((AttributeKey)combinedAttributes.findById(AttributeKey.TEXTURE)).texture;
        // Store the bound texture unit for this uniform.
        renderContext.set(unit, binder.bind(textureKey));
    }
}
