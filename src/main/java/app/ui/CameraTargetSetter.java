package app.ui;

// ─── CameraTargetSetter ──────────────────────────────────────────────────────
// Sets the input at the given index to the camera's target.

public final class CameraTargetSetter extends SetterBase {
    @Override
    public final void set(RenderContext2 ctx, int index, Renderable2 renderable, ComponentHolder sortedSet) {
        // index and ctx are used as given; renderable and sortedSet are ignored.
        ctx.set(index, ctx.camera.target);
    }
}
