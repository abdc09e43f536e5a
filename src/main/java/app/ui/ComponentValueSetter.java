/*
 * Sets a shader input to the texture unit bound for the holder's texture attribute, using the
 * program context's texture binder.
 */
package app.ui;

public final class ComponentValueSetter extends NoGlobalPolicy {
    @Override
    public final void set(RenderContext2 program, int inputId, Renderable2 renderable, ComponentHolder attributes) {
        long id = AttributeKey.TEXTURE;
        // Holders without the texture attribute leave the input unset.
        if (!attributes.containsMask(id)) return;

        TextureBinder up = program.context.textureBinder;
        AttributeKey b = (AttributeKey) attributes.findById(id);
        TextureKey texRef = b.texture;
        program.set(inputId, ((TextureUnitBinder) up).bind(texRef));
    }
}
