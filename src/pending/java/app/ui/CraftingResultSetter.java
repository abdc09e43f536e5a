package app.ui;

/**
 * {@link NoGlobalPolicy} that binds the texture attribute to the given unit.
 */
public final class CraftingResultSetter extends NoGlobalPolicy {

    @Override
    public final void set(final RenderContext2 renderContext, final int unit, final Renderable2 renderable, final ComponentHolder combinedAttributes) {
        // Bind the texture.
        final TextureBinding binder = renderContext.context.binder;
        // The combined attributes must hold a TEXTURE attribute, or this cast dereferences null.
        final TextureKey textureKey = ((AttributeKey)combinedAttributes.findById(AttributeKey.TEXTURE)).textureKey;
        // Store the bound texture unit for this uniform.
        renderContext.set(unit, ((DefaultTextureBinder) binder).bind(textureKey));
    }
}
