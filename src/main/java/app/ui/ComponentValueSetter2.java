package app.ui;

// Passes the material's shininess value to the given shader input.
public final class ComponentValueSetter2 extends NoGlobalPolicy {
    @Override
    public final void set(RenderContext2 shader, int inputId, Renderable2 renderable, ComponentHolder attributes) {
        // Throws if the attributes contain no shininess entry.
        shader.set(inputId, ((MaterialAttribute)attributes.findById(MaterialAttribute.Shininess)).value);
    }
}
