package app.ui;

import com.badlogic.gdx.math.Matrix4;

/** Builds a transform at the hero body, oriented from a point towards a target. */
public final class HeroTransform extends Actor {

    public static final Vec3 tmpOffset = new Vec3();
    public static final Quat tmpTransform = new Quat();
    public static final Vec3 tmpRotated = new Vec3();
    public static final Vec3 tmpScaled = new Vec3();
    public static final Vec3 tmpTranslation = new Vec3();
    public final Matrix4 resultMatrix = new Matrix4();

    public HeroTransform(Actor parent) {
        super(parent);
        layers.get(0).add(new BlendState(0f));
    }

    public final Matrix4 computeBoneMatrix(Vec3 particlePos, Vec3 target, ParticleBatch batch) {
        SceneNode bodyNode = findChild("Hero_body", true);
        updateWorld();

        Vec3 position = tmpOffset;
        // The body's world position goes into the shared temporary, which is then offset by the
        // particle position and a small fixed z lift.
        bodyNode.worldMatrix.DG1(position);
        final Matrix4 transform = bodyNode.worldMatrix;
        final Quat rot = tmpTransform;
        rot.setFromMatrix(false, transform);
        // The body's rotation is captured as angles about each axis before rot is reused for the
        // facing orientation.
        Vec3 rotation = new Vec3(rot.angleAround(Vec3.X),
                rot.angleAround(Vec3.Y), rot.angleAround(Vec3.Z));
        position.add(particlePos.x, particlePos.y, particlePos.z);
        position.add(0f, 0f, 0.05f);

        rot.setIdentity();
        final Vec3 forward = tmpTranslation;
        forward.x = target.x;
        forward.y = target.y;
        forward.z = target.z;
        forward.sub(particlePos.x, particlePos.y, particlePos.z).normalize();
        final Vec3 side = tmpRotated;
        // The side axis is the batch direction crossed with forward. If the two are parallel the
        // cross product is zero, and normalizing it gives no usable axis.
        side.set(batch.direction).cross(forward).normalize();
        final Vec3 up = tmpScaled;
        up.x = forward.x;
        up.y = forward.y;
        up.z = forward.z;
        up.cross(side).normalize();
        // The columns are side, up and forward, so the local z axis points from the particle to
        // the target.
        rot.setFromAxes(false, side.x, up.x, forward.x, side.y, up.y, forward.y, side.z, up.z, forward.z);

        resultMatrix.oP(position, rot, Scales.pixelScale);
        // The body's rotations are applied after the facing orientation, in X, Y, Z order.
        // Changing that order changes the result.
        resultMatrix.YR(Vec3.X, rotation.x);
        resultMatrix.YR(Vec3.Y, rotation.y);
        resultMatrix.YR(Vec3.Z, rotation.z);
        return resultMatrix;
    }
}
