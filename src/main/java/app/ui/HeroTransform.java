/*
 * Builds a scaled matrix at the Hero_body node's world position plus the particle position and a
 * small z lift. The matrix is turned so local z points from the particle to the target, then
 * rotated by the body's own angles about X, Y and Z. The static scratch vectors are shared by all
 * instances, and resultMatrix is overwritten on each call.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;

/** Builds a transform at the hero body, oriented from a point towards a target. */
public final class HeroTransform extends Sprite {

    public static final Vector3 tmpOffset = new Vector3();
    public static final Quaternion tmpTransform = new Quaternion();
    public static final Vector3 tmpRotated = new Vector3();
    public static final Vector3 tmpScaled = new Vector3();
    public static final Vector3 tmpTranslation = new Vector3();
    public final Matrix4 resultMatrix = new Matrix4();

    public HeroTransform(Sprite parent) {
        super(parent);
        materials.get(0).add(new BlendState(0f));
    }

    public final Matrix4 computeBoneMatrix(Vector3 particlePos, Vector3 target, ParticleBatch batch) {
        SceneNode bodyNode = findNode("Hero_body", true);
        // Refreshes node transforms so the body's world matrix read below is current.
        calculateTransforms();

        Vector3 position = tmpOffset;
        bodyNode.worldMatrix.getTranslation(position);
        final Matrix4 transform = bodyNode.worldMatrix;
        final Quaternion rot = tmpTransform;
        rot.setFromMatrix(false, transform);
        // The angles are captured before rot is reused for the facing rotation below.
        Vector3 rotation = new Vector3(rot.getAngleAround(Vector3.X),
                rot.getAngleAround(Vector3.Y), rot.getAngleAround(Vector3.Z));
        position.add(particlePos.x, particlePos.y, particlePos.z);
        position.add(0f, 0f, 0.05f);

        rot.idt();
        final Vector3 forward = tmpTranslation;
        forward.x = target.x;
        forward.y = target.y;
        forward.z = target.z;
        forward.sub(particlePos.x, particlePos.y, particlePos.z).nor();
        final Vector3 side = tmpRotated;
        // The side axis is the camera's up crossed with forward. If the two are parallel the
        // cross product is zero, and normalizing it gives no usable axis.
        side.set(batch.camera.up).crs(forward).nor();
        final Vector3 up = tmpScaled;
        up.x = forward.x;
        up.y = forward.y;
        up.z = forward.z;
        up.crs(side).nor();
        // The three vectors become the rotation's columns, mapping local X, Y and Z to side, up
        // and forward.
        rot.setFromAxes(false, side.x, up.x, forward.x, side.y, up.y, forward.y, side.z, up.z, forward.z);

        resultMatrix.set(position, rot, AvatarRenderer.pixelScale);
        // Each rotate multiplies on the right, so these turns apply in the matrix's local frame,
        // after the facing rotation.
        resultMatrix.rotate(Vector3.X, rotation.x);
        resultMatrix.rotate(Vector3.Y, rotation.y);
        resultMatrix.rotate(Vector3.Z, rotation.z);
        return resultMatrix;
    }
}
