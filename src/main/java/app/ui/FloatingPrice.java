/*
 * Draws a billboarded animated icon just above the given point and reports ready once more than
 * 450 ms have passed since it was created. The type picks the frame sheet and the kind picks the
 * height offset. The Actor is built on the first draw and reused on later ones.
 */
package app.ui;

/**
 * Short animated icon drawn at a position; expires 450 ms after it was
 * created.
 */
public final class FloatingPrice extends Effect2 {
    public final long spawnTime;
    public final byte kind;
    public final short type;
    public Actor icon;


    public FloatingPrice(final byte kind, final short type) {
        this.spawnTime = Clock.currentTime();
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final void drawPrimitive(final Renderer renderer, final Transform transform, final CameraRig cameraRig,
            final float n, final float n2, final float n3) {
        final SpriteSheet frame = TileMapRegistry.INSTANCE.findFrame((byte)10, (this.type == 40) ? 314 : 303, false);
        int n5;
        // The frame index steps up every 75 ms and is clamped to 0..5. At 200 ms it is 2; at 500
        // ms it would be 6, so it is cut to 5.
        if ((n5 = (int)((Clock.now - this.spawnTime) / 75L)) < 0) {
            n5 = 0;
        } else if (n5 > 5) {
            n5 = 5;
        }
        float n6 = 0.0f;
        float n7 = 0.015f;
        // Kind 4 lifts the icon 0.01 higher on y and 0.085 further on z than the other kinds.
        if (this.kind == 4) {
            n6 = 0.01f;
            n7 = 0.1f;
        }
        final Actor icon;
        if ((icon = this.icon) != null) {
            icon.texture.setRegion(frame.getFrame(n5).newRegion().getTexture());
            this.icon.setLit(false);
            this.icon.setScale(0.1875f);
            this.icon.setPositionXYZ(n, n2 + 0.05f + n6, n3 + 0.0225f + n7);
            this.icon.faceCamera(cameraRig.yawSpeed, cameraRig.pitchSpeed);
            renderer.render(this.icon, transform);
            return;
        }
        (this.icon = new Actor(1, 1, frame.getFrame(n5).newRegion().getTexture(), false)).setScale(0.1875f);
        this.icon.setLit(false);
        this.icon.setPositionXYZ(n, n2 + 0.05f + n6, n3 + 0.0225f + n7);
        this.icon.faceCamera(cameraRig.yawSpeed, cameraRig.pitchSpeed);
    }

    @Override
    public final boolean isReady() {
        return Clock.now - this.spawnTime > 450L;
    }
}
