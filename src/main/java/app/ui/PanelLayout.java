/*
 * Keeps a phase, an origin and a cursor picked at random inside the camera viewport, plus a start
 * time and a refresh flag for a host batch. recalculate replaces these values and raises
 * needsRefresh only when the host is dirty; nothing here clears it.
 */
package app.ui;

public final class PanelLayout {

    public int cursorX;
    public int cursorY;
    public final ParticleBatch2 host;
    public long startTime;
    public int originX;
    public int originY;
    public int elapsedTicks;
    public boolean needsRefresh;
    public int phase;

    public PanelLayout(ParticleBatch2 host) {
        this.host = host;
        this.phase = 2;
        this.elapsedTicks = 0;
        this.startTime = Clock.now();
        this.needsRefresh = false;
    }

    public final void recalculate(boolean useSnap) {
        int offset;
        this.phase = RandomUtil.nextInt(3);
        this.elapsedTicks = 0;
        RenderBatch bounds = GameGlobals.tutorialState.camera.getViewport();
        this.originX = RandomUtil.range((int)bounds.min.x, (int)(bounds.center.x * 2.0f)) - ((int)bounds.size.x) / 2;
        this.originY = RandomUtil.range((int)bounds.min.y, (int)(bounds.center.y * 2.0f)) - ((int)bounds.size.y) / 2;
        int gridSpan = 15;
        // Without snap the grid index starts 5 higher. If nextInt returns 3, idx is 8, so cursorX
        // is originX plus 168 and cursorY is originY minus 512.
        if (useSnap) {
            offset = 0;
        } else {
            offset = 5;
        }
        int idx = RandomUtil.nextInt(gridSpan) + offset;
        this.cursorX = this.originX + idx * 21;
        this.cursorY = this.originY - idx * 64;

        if (this.host.dirty) {
            this.needsRefresh = true;
        }
    }
}
