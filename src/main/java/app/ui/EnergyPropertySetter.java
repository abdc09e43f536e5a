/*
 * Feeds a shader input the texture unit that its texture attribute gets bound to.
 */
package app.ui;

public final class EnergyPropertySetter extends NoGlobalPolicy {

    @Override
    public final void set(RenderContext2 shader, int inputId, Renderable2 renderable, ComponentHolder attributes) {
        // The attribute found by the TEXTURE id is cast to AttributeKey, so it must be of that
        // type.
        var unit = shader.context.textureBinder.bind(((AttributeKey)attributes.findById(AttributeKey.TEXTURE)).texture);
        shader.set(inputId, unit);
    }
}
