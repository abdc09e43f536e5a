/*
 * Keeps an environment's directional lights as one attribute: a copy gets its own list holding the
 * same lights, hashing folds each light into the base hash in order, and ordering looks only at
 * flags.
 */
package app.ui;

/** The directional lights of an environment (Transform); each light is a SpriteKey. */
public final class DirectionalLightsAttribute extends Attribute {
    public static final long directionalKey = Attribute.registerAttribute("directionalLights");
    public final DrawList lights = new DrawList(1);

    public DirectionalLightsAttribute() {
        super(directionalKey);
    }

    /** Copies the light list; the lights themselves are shared. */
    public DirectionalLightsAttribute(DirectionalLightsAttribute source) {
        this();
        lights.addAll(source.lights);
    }

    @Override
    public final Attribute duplicate() {
        return new DirectionalLightsAttribute(this);
    }

    @Override
    public final int hashCode() {
        int hash = super.hashCode();
        for (int i = 0; i < lights.size; i++) {
            Object light = lights.get(i);
            // Order counts: lights A then B give (h·1231 + a)·1231 + b, not the same as B then A;
            // a null light adds 0.
            hash = hash * 1231 + (light == null ? 0 : light.hashCode());
        }
        return hash;
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        // Lights take no part here, so two of these with equal flags compare as 0 even when their
        // lights differ.
        return flags == other.flags ? 0 : flags < other.flags ? -1 : 1;
    }
}
