/*
 * Picks a random on-screen origin for a particle host from the tutorial camera's viewport. The
 * base point goes into offsetX and offsetY, and a diagonally shifted point into originX and
 * originY. recalculate also resets frameCounter and marks the layout dirty while the host fades
 * out.
 */
package app.ui;

public final class ViewportLayout {

    public boolean dirty;
    public int frameCounter;
    public long startTime;
    public final ParticleSystem host;
    public int originX;
    public int originY;
    public int offsetX;
    public int offsetY;

    public ViewportLayout(ParticleSystem host) {
        this.host = host;
        this.frameCounter = 0;
        this.startTime = Clock.getClock();
        this.dirty = false;
    }

    public void recalculate(boolean noOffset) {
        this.frameCounter = 0;

        TutorialState.ViewCamera camera = GameGlobals.tutorialState.camera;
        RenderBatch frustum = camera.getViewport();

        // Takes a random value between min and twice max, then subtracts half the viewport size.
        // For example, min 0, max 100 and dimension 100 give range(0, 200) minus 50.
        int baseX = RandomUtil.range((int) frustum.min.x, (int) (frustum.max.x * 2.0f)) - (int) frustum.dimensions.x / 2;
        int baseY = RandomUtil.range((int) frustum.min.y, (int) (frustum.max.y * 2.0f)) - (int) frustum.dimensions.y / 2;

        // This local shadows the offsetX field and is a step count: nextInt(15), plus 5 unless
        // noOffset is set.
        int offsetX = RandomUtil.nextInt(15) + (noOffset ? 0 : 5);

        this.offsetX = baseX;
        // The same step moves X by 16 per step and Y by 32 the other way. For example, step 3
        // gives baseX + 48 and baseY - 96.
        originX = baseX + 16 * offsetX;

        this.offsetY = baseY;
        originY = baseY - 32 * offsetX;

        // Within this class dirty is only ever set to true here; nothing here clears it.
        if (host.fadingOut) {
            this.dirty = true;
        }
    }
}
