/*
 * Defines a rendering attribute registered under the "pointLights" key that holds a list of libGDX
 * point lights. The copy constructor and duplicate fill a new instance with the source's list
 * entries. The hash folds in each light's hash in list order, while ordering compares only the
 * registered keys.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.environment.PointLight;

public final class PointLightsAttribute extends Attribute {
    public static final long pointLightsKey = Attribute.registerAttribute("pointLights");
    public final DrawList lights = new DrawList(1);

    public PointLightsAttribute() {
        super(pointLightsKey);
    }

    public PointLightsAttribute(PointLightsAttribute source) {
        this();
        lights.addAll(source.lights);
    }

    @Override
    public final int hashCode() {
        int hash = hashSeed * 7489;
        BagIterator it = this.lights.iterator();
        while (it.hasNext()) {
            PointLight light = (PointLight) it.next();
            // Null entries contribute 0, and order matters because each step multiplies the
            // running hash by 1231.
            hash = hash * 1231 + (light == null ? 0 : light.hashCode());
        }
        return hash;
    }

    @Override
    public final Attribute duplicate() {
        return new PointLightsAttribute(this);
    }

    @Override
    public final int compareTo(Object other) {
        Attribute attr = (Attribute) other;
        long thisKey = this.key;
        long otherKey = attr.key;
        // Two instances with the same key compare as equal whatever lights they hold.
        if (thisKey != otherKey) {
            return thisKey < otherKey ? -1 : 1;
        } else {
            return 0;
        }
    }
}
