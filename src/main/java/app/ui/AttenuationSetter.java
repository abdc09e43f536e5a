/*
 * Sends the camera's world position and a falloff value computed from its far clip distance into
 * one four-float binding, in the order x, y, z, attenuation.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

// Passes the camera position and a distance-based attenuation factor.
public final class AttenuationSetter extends SetterBase {

    @Override
    public final void set(RenderContext2 context, int bindUnit, Renderable2 renderable,
            ComponentHolder components) {
        Camera camera = context.camera;
        Vector3 position = camera.position;
        float value = position.x;
        float y = position.y;
        float z = position.z;
        float camDistance = camera.far;
        // The value falls with the square of the far distance: far = 10 gives 1.1881 / 100 =
        // 0.011881, and a far of 0 gives float Infinity.
        float attenuation = 1.1881f / (camDistance * camDistance);
        context.set(bindUnit, value, y, z, attenuation);
    }

}
