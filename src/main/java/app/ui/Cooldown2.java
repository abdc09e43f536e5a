/*
 * Tracks a timed, frame-based effect whose clock the caller pushes forward with advance and then
 * polls with update, and both calls are passed on to every child instance held in children.
 * Elapsed time drives a fixed-step tick loop, a frame index into frames, and a single finish once
 * startTime plus duration has passed, unless infinite is set. level and maxLevel are only stored
 * and returned; the timing never reads them.
 */
package app.ui;

import java.util.ArrayList;

public class Cooldown2 {
    public long elapsed;
    public long sinceLastTick = 0L;
    public final int startTime;
    public int level;
    public final int maxLevel;
    public int duration;
    public final Theme[] frames;
    public int frameIndex;
    public final int cycleStep;
    public final int frameLength;
    public final ArrayList children = new ArrayList();
    public int ticks;
    public final int tickInterval = 10;
    public boolean started = false;
    public boolean finished = false;
    public final int multiplier = 1;
    public boolean infinite = false;

    public final boolean isStarted() {
        return this.startTime <= this.elapsed;
    }

    public Cooldown2(Theme[] frames, int startTime, int duration, int frameLength, int level, int maxLevel) {
        this.frames = frames;
        this.startTime = startTime;
        this.duration = duration;
        this.cycleStep = 0;
        this.frameLength = frameLength;
        this.level = level;
        this.maxLevel = maxLevel;
    }

    /**
     * Single-frame form: a cycleStep of -1 makes updateFrame leave frameIndex at 0, and the effect
     * runs 2000 units from time zero.
     */
    public Cooldown2(Theme theme, int level, int maxLevel) {
        this.frames = new Theme[]{theme};
        this.startTime = 0;
        this.duration = 2000;
        this.cycleStep = -1;
        this.frameLength = 2000;
        this.level = level;
        this.maxLevel = maxLevel;
    }

    public final void advance(long dt) {
        this.elapsed += dt;
        this.sinceLastTick += dt;
        for (int i = 0, len = this.children.size(); i < len; i++) {
            ((Cooldown2) this.children.get(i)).advance(dt);
        }
    }

    public final void update() {
        // Does nothing until at least tickInterval (10) units have built up since the last run
        // that got past this check.
        if (this.sinceLastTick < (long) this.tickInterval) return;
        this.sinceLastTick = 0L;

        // Runs updateFrame once for each whole 10-unit step since startTime not yet counted in
        // ticks, while still active; for example, startTime 0, elapsed 35 and ticks 0 give three
        // runs. Before startTime the difference is negative, so the loop is skipped.
        while (this.ticks < ((int) this.elapsed - this.startTime) / this.tickInterval && this.isActive()) {
            this.updateFrame();
            this.ticks++;
        }

        for (int i = 0, len = this.children.size(); i < len; i++) {
            ((Cooldown2) this.children.get(i)).update();
        }
        if (this.isStarted()) this.updateFrame();
        // The finished flag keeps this from firing again on later updates once the active window
        // has closed.
        if (this.isStarted() && !this.isActive() && !this.finished) {
            this.finish();
        }
    }

    public final boolean isActive() {
        if (this.infinite) return true;
        return this.elapsed < (long) (this.startTime + this.duration);
    }

    public final void finish() {
        // An infinite instance restarts its clock instead of finishing; otherwise a zero duration
        // keeps isActive false from then on.
        if (this.infinite) {
            this.elapsed = 0L;
        } else {
            this.duration = 0;
            this.finished = true;
            for (int i = 0, len = this.children.size(); i < len; i++) {
                ((Cooldown2) this.children.get(i)).finish();
            }
        }
    }

    public final void onStart() {
        for (int i = 0, len = this.children.size(); i < len; i++) {
            ((Cooldown2) this.children.get(i)).onStart();
        }
    }

    public void updateFrame() {
        if (!this.isStarted()) return;
        // started makes onStart fire only on the first frame update at or after startTime.
        if (!this.started) {
            this.started = true;
            this.onStart();
        }
        if (this.cycleStep != -1) {
            // Example: cycleStep 1, frameLength 100, three frames and 250 elapsed give (100 + 250)
            // / 100 = 3, which wraps to frame 0.
            int elapsed = (int) this.elapsed - this.startTime;
            // Frame for the elapsed time, shifted by cycleStep frames and wrapped around.
            this.frameIndex = (this.cycleStep * this.frameLength + elapsed)
                    / this.frameLength % this.frames.length;
        }
    }

    public final void seekTo(long position) {
        for (int i = 0, len = this.children.size(); i < len; i++) {
            ((Cooldown2) this.children.get(i)).seekTo(position);
        }
    }

    public int getLevel() {
        return this.level;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }
}
