/*
 * A one-shot action that works only while a battle stage exists. On its first start it records the
 * time, moves the host's theme to x = -80 at its stage y, and marks the HUD palette dirty. It then
 * schedules a scroll task on that palette. It finishes once started and more than 1250 ms have
 * elapsed.
 */
package app.ui;

public final class DelayedTrigger extends Action2 {

    public long startTime;

    public final Unit host;
    public boolean started;

    public DelayedTrigger(Unit host) {
        startTime = System.currentTimeMillis();
        this.started = false;
        this.host = host;
    }

    @Override
    public final boolean isFinished() {
        return this.started && System.currentTimeMillis() - this.startTime > 1250L;
    }

    @Override
    public final void start() {
        Battle stage = GameGlobals.stageHolder;
        if (stage == null) return;
        if (!this.started) {
            this.startTime = System.currentTimeMillis();
            this.host.theme.drawX = -80;
            this.host.theme.drawY = this.host.getDrawY(stage);
            Palette lifeBar = this.host.hud.palette;
            lifeBar.dirty = true;
            TaskRunner.scheduler.schedule(new ScrollStepTask(lifeBar, 5, 2), 20);
            this.started = true;
        }
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.ZONE;
    }

}
