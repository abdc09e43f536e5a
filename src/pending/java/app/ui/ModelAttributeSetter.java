package app.ui;

public final class ModelAttributeSetter extends AttributeSetter {

    public ModelAttributeSetter() { }

    @Override
    public final void set(ShaderContext context, int texUnit1, Renderable2 renderable, ComponentHolder components) {
        AttributeKey attr = (AttributeKey)components.findById(AttributeKey.SPRITE_KEY);
        context.set(texUnit1, attr.sheet, attr.index, attr.layer, attr.scale);
    }

}
