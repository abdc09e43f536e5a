/*
 * Drives a set of animation tracks from the shared Clock.millis value and draws their current
 * frames. Each update turns the time since the last call into a delta. It moves every active track
 * forward and calls finish once on each stopped track. It marks the group finished once all tracks
 * have stopped and elapsed exceeds duration. The tracks list is raw and is cast to Cooldown2 when
 * read, so it must hold only Cooldown2 objects.
 */
package app.ui;

import java.util.ArrayList;

public abstract class AnimationGroup implements Disposable {

    public final ArrayList tracks = new ArrayList<>();
    public boolean finished;
    public long elapsed = 0;
    public int duration = 200;
    public long lastTime = -1;

    static {
        LogFactory.getLogger(AnimationGroup.class);
    }

    public AnimationGroup(int variant) {
        finished = false;
    }

    public AnimationGroup() {
        finished = false;
    }

    @Override
    public void dispose() {
    }

    public boolean isComplete() {
        return finished && elapsed > duration;
    }

    public final void setDurationFixed() {
        duration = 1310;
    }

    public void prepare(RenderState renderState, CameraRig rig) {
    }

    /** The 3D form of prepare: a group that shows a model places and draws it (ModelActor). */
    public void prepare(Renderer renderer, ParticleBatch particles) {
    }

    /**
     * The first call only records lastTime, so the delta is zero and tracks are drawn without
     * being advanced. If the clock has not moved forward, both elapsed and lastTime are left
     * alone.
     */
    public void update(Batch2 batch) {
        long now = Clock.millis;
        if (lastTime == -1) {
            lastTime = now;
        }
        long deltaMs;
        if ((deltaMs = now - lastTime) > 0) {
            elapsed += deltaMs;
            // advance running tracks and count the ones that have stopped
            int finishedCount = 0;
            for (Cooldown2 t : (ArrayList<Cooldown2>) tracks) {
                if (t.isActive()) {
                    t.advance(deltaMs);
                    t.updateFrame();
                    t.seekTo(Clock.millis);
                } else {
                    // finish() runs only once for each stopped track, but the track is counted
                    // on every update.
                    if (!t.finished) {
                        t.finish();
                    }
                    ++finishedCount;
                }
            }
            // With duration 200 and elapsed 250, the group finishes only if all tracks are
            // stopped. An empty list counts as all stopped, so it finishes on time alone. Setting
            // duration to 0 then keeps isComplete true for any positive elapsed.
            if (!finished && finishedCount == tracks.size() && elapsed > duration) {
                finished = true;
                duration = 0;
                dispose();
            }
            lastTime = now;
        }
        for (Cooldown2 t : (ArrayList<Cooldown2>) tracks) {
            // Only tracks with multiplier 1 that are started, active and have frames are drawn.
            if (1 != t.multiplier || !t.isStarted() || t.frames.length == 0 || !t.isActive()) {
                continue;
            }
            Theme frame = t.frames[t.frameIndex];
            if (frame == null) {
                continue;
            }
            frame.draw(batch, t.getLevel(), t.getMaxLevel());
        }
    }
}
