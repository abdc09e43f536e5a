package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class CameraRig extends BaseCamera {
    public final Vector3 positionOffset;
    public final Vector3 targetPosition;
    public final Vector3 pivotOffset;
    public float yawSpeed;
    public float pitchSpeed;
    public float heightOffset;
    public final Vector3 tempVector = new Vector3();
    /** GroundMarkerEffect's names for position and up. */
    public final Vector3 cameraPos = position, cameraUp = up;
    /**
     * PropertyBinder's yaw step first turns the rig upright on the yaw axis (orientation.rotate(axis)):
     * the up vector takes the axis. The code doesn't give the type.
     */
    public final Orientation orientation = new Orientation();

    public final class Orientation {
        public final void rotate(Vector3 axis) {
            up.set(axis);
        }

        /** IntroScene's name for rotate. */
        public final void set(Vector3 axis) {
            rotate(axis);
        }

        /** Moves the point looked at along axis, as IntroScene moves the position with it. */
        public final void moveAlong(Vector3 axis, float amount) {
            setTarget(positionOffset.x + axis.x * amount, positionOffset.y + axis.y * amount, positionOffset.z + axis.z * amount);
        }

        /** The camera's up vector (billboards face the camera with it). */
        public final Vector3 up() {
            return up;
        }
    }

    public CameraRig() {
        this(ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
    }

    public CameraRig(float viewportWidth, float viewportHeight) {
        super(67.0F, viewportWidth, viewportHeight);
        this.positionOffset = new Vector3();
        this.targetPosition = new Vector3();
        this.pivotOffset = new Vector3();
        this.yawSpeed = 0.0f;
        this.pitchSpeed = 0.0f;
        this.heightOffset = 0.0f;
    }

    /**
     * The pitch axis is the up-by-direction cross product flattened to the horizontal plane.
     * Rotation applies only the change from the stored angle, so pitchSpeed holds the current
     * absolute pitch, not a rate.
     */
    public final void applyPitch(float degrees, boolean updateProjection) {
        this.tempVector.set(this.up).crs(this.direction).y = 0.0f;
        rotateAround(this.positionOffset, this.tempVector.nor(), degrees - this.pitchSpeed);
        this.pitchSpeed = degrees;
        if (updateProjection) {
            update(true);
        }
    }

    @Override
    public final void setTransform(Vector3 vector) {
        super.setTransform(vector);
    }

    /**
     * Reapplies yaw then pitch from zero after resetting up to Y, so repeated calls do not
     * accumulate rotation. Position z also adds heightOffset; the target omits it.
     */
    public final void setPose(float x, float y, float z, float dx, float dy, float dz) {
        this.targetPosition.x = x;
        this.targetPosition.y = y;
        this.targetPosition.z = z;
        this.position.x = x + this.pivotOffset.x;
        this.position.y = y + this.pivotOffset.y;
        this.position.z = z + this.pivotOffset.z + this.heightOffset;
        setTarget(x + dx, y + dy, z + dz);
        float pitch = this.pitchSpeed;
        float yaw = this.yawSpeed;
        this.pitchSpeed = 0.0f;
        this.yawSpeed = 0.0f;
        this.up.set(Vector3.Y);
        // yawSpeed was just zeroed, so this rotates by the full stored yaw.
        rotateAround(this.positionOffset, Vector3.Y, yaw - this.yawSpeed);
        this.yawSpeed = yaw;
        applyPitch(pitch, false);
        update(true);
    }

    public final void setPosition(float x, float y, float z) {
        this.targetPosition.x = x;
        this.targetPosition.y = y;
        this.targetPosition.z = z;
        this.position.x = x + this.pivotOffset.x;
        this.position.y = y + this.pivotOffset.y;
        this.position.z = z + this.pivotOffset.z + this.heightOffset;
        // Re-targets the previously stored look point, so the camera moves while keeping its aim.
        setTarget(this.positionOffset.x, this.positionOffset.y, this.positionOffset.z);
        float pitch = this.pitchSpeed;
        float yaw = this.yawSpeed;
        this.pitchSpeed = 0.0f;
        this.yawSpeed = 0.0f;
        this.up.set(Vector3.Y);
        rotateAround(this.positionOffset, Vector3.Y, yaw - this.yawSpeed);
        this.yawSpeed = yaw;
        applyPitch(pitch, false);
        update(true);
    }

    @Override
    public final void setTarget(float x, float y, float z) {
        this.positionOffset.x = x;
        this.positionOffset.y = y;
        this.positionOffset.z = z;
        // The stored offset excludes pivotOffset; the base target includes it.
        super.setTarget(x + this.pivotOffset.x, y + this.pivotOffset.y, z + this.pivotOffset.z);
    }
}
