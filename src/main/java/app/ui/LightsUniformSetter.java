/*
 * Fills an 18-float uniform, six RGB entries of an ambient cubemap, for each renderable. Without
 * an environment it uploads all ones. Otherwise it seeds the entries with the ambient color or
 * zeros. It then adds directional lights by their own direction and point lights by the direction
 * from the light to the renderable's translation, weighted by inverse squared distance. Finally it
 * clamps the result and uploads it. The accumulator and the static ORIGIN are reused and
 * overwritten on every call.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;

import com.badlogic.gdx.math.Vector3;
import java.util.Arrays;
import com.badlogic.gdx.graphics.Color;

public final class LightsUniformSetter extends NoGlobalPolicy {
    public final AmbientCubemap accumulator;
    public final int pointStart, spotStart;

    /**
     * Six RGB triples of 1, uploaded as is when the renderable has no environment.
     */
    public static final float[] AMBIENT_DEFAULTS = {1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
            1f, 1f, 1f, 1f, 1f
    };

    /**
     * Holds the renderable's translation during set; being static, it is shared by every instance.
     */
    public static final Vector3 ORIGIN = new Vector3();

    public LightsUniformSetter(int pointStart, int spotStart) {
        accumulator = new AmbientCubemap();
        this.pointStart = pointStart;
        this.spotStart = spotStart;
    }

    @Override
    public final void set(RenderContext2 context, int loc, Renderable2 renderable, ComponentHolder attributes) {
        if (renderable.environment == null) {
            // no material: upload the default ambient values
            context.program.setUniform3fv(context.loc(loc), AMBIENT_DEFAULTS, 0, AMBIENT_DEFAULTS.length);
        } else {
            // The translation must be read first, since the point-light weights and directions
            // below depend on it.
            renderable.transform.getTranslation(ORIGIN);

            long hash;
            if (attributes.containsMask(hash = ColorComponent.colorKey)) {
                // set all six entries to the ambient color
                final Color color = ((ColorComponent) attributes.findById(hash)).color;
                for (int k = 0; k < 18; k += 3) {
                    accumulator.data[k] = color.r;
                    accumulator.data[k + 1] = color.g;
                    accumulator.data[k + 2] = color.b;
                }
            } else {
                // Zeros are needed because the accumulator keeps the previous renderable's sums.
                Arrays.fill(accumulator.data, 0f);
            }
            if (attributes.containsMask(hash = DirectionalLightsAttribute.directionalKey)) {
                final DrawList directionalLights = ((DirectionalLightsAttribute) attributes.findById(hash)).lights;
                // Directional lights before index pointStart are not added.
                for (int k = pointStart; k < directionalLights.size; k++) {
                    final Color color = ((SpriteKey) directionalLights.get(k)).color;
                    final Vector3 position = ((SpriteKey) directionalLights.get(k)).position;
                    accumulator.add(color.r, color.g, color.b, position.x, position.y, position.z);
                }
            }
            if (attributes.containsMask(hash = PointLightsAttribute.pointLightsKey)) {
                final DrawList pointLights = ((PointLightsAttribute) attributes.findById(hash)).lights;
                // Point lights before index spotStart are not added.
                for (int k = spotStart; k < pointLights.size; k++) {
                    final Color color = ((PointLight) pointLights.get(k)).color;
                    final Vector3 position = ((PointLight) pointLights.get(k)).position;
                    final float intensity = ((PointLight) pointLights.get(k)).intensity;
                    // intensity falls off with the squared distance
                    final float scale = intensity / (ORIGIN.dst2(position) + 1f);
                    accumulator.add(
                            color.r * scale, color.g * scale, color.b * scale,
                            ORIGIN.x - position.x, ORIGIN.y - position.y, ORIGIN.z - position.z
                    );
                }
            }

            // clamp to [0, 1]
            final float[] values = accumulator.data;
            for (int k = 0; k < values.length; k++) {
                // Sums of several lights can exceed 1 and must be clamped before upload.
                values[k] = values[k] < 0f ? 0f : values[k] > 1f ? 1f : values[k];
            }

            context.program.setUniform3fv(context.loc(loc), values, 0, values.length);
        }
    }
}
