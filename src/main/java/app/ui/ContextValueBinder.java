package app.ui;

/**
 * Binds the shininess value from the {@link MaterialAttribute#SHININESS} attribute to a {@link RenderContext2}.
 */
public final class ContextValueBinder extends NoGlobalPolicy {
    @Override
    public final void set(RenderContext2 program, int location, Renderable2 renderable, ComponentHolder attributes) {
        // The cast assumes the SHININESS entry is a MaterialAttribute; a missing entry leaves attr
        // null and the next line throws.
        MaterialAttribute attr = (MaterialAttribute)attributes.findById(MaterialAttribute.Shininess);
        program.set(location, attr.value);
    }
}
