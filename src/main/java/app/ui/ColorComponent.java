package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * A colour attribute of a material (its diffuse colour) or of an environment (the ambient
 * light). Holds its own Color so callers can change it without touching the source color.
 */
public final class ColorComponent extends Attribute
{
    public static final long DIFFUSE = Attribute.registerAttribute("diffuseColor");
    public static final long AMBIENT_LIGHT = Attribute.registerAttribute("ambientLightColor");
    /** The ambient light under LightsUniformSetter's name. */
    public static final long colorKey = AMBIENT_LIGHT;
    /** The environment's two light colours that the world view eases by the time of day. */
    public static final long PRIMARY = Attribute.registerAttribute("primaryLightColor");
    public static final long SECONDARY = Attribute.registerAttribute("secondaryLightColor");

    public Color color;
    public ColorComponent(final long type) {
        super(type);
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    }
    public ColorComponent(final long type, final float r, final float g, final float b, final float a) {
        this(type, new Color(r, g, b, a));
    }
    public ColorComponent(final long type, final Color color) {
        super(type);
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        // Copies the values, so later changes to the given color do not show here.
        this.color.set(color);
    }
    public ColorComponent(final ColorComponent colorComponent) {
        super(colorComponent.flags);
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        // A null source color leaves the opaque white default.
        if (colorComponent.color != null) {
            this.color = new Color(colorComponent.color);
        }
    }

    @Override
    public final Attribute duplicate() {
        return new ColorComponent(this);
    }

    @Override
    public final int hashCode() {
        return 953 * super.hashCode() + this.color.toIntBits();
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        if (this.flags != other.flags) return this.flags < other.flags ? -1 : 1;
        return Integer.compare(this.color.toIntBits(), ((ColorComponent) other).color.toIntBits());
    }
}
