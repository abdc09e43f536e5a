package app.ui;

/**
 * Base of everything an EffectList runs: a start delay, iterations with an optional repeat, a
 * callback and the started, finished and killed flags. Time only runs forward: update adds to a
 * local clock and seek plays the action up to that clock, firing the callback on the way.
 */
public abstract class ActionState {
    public static final int BEGIN = 1;
    public static final int START = 2;
    public static final int END = 4;
    public static final int COMPLETE = 8;
    public static final int ANY = BEGIN | START | END | COMPLETE;

    public float delay;
    public float duration;
    /** Extra iterations after the first; -1 repeats forever. */
    public int repeatCount;
    public float repeatDelay;
    public boolean yoyo;
    public ScheduledMidTickListener callback;
    public int callbackTriggers = COMPLETE;
    public Object userData;
    public boolean started;
    public boolean finished;
    public boolean killed;
    public boolean paused;
    /** True while an EffectList holds this action. */
    public boolean persistent;
    /** The EffectList drops the action once it is finished. */
    public boolean autoRemove = true;
    /** Local clock in seconds since start, delay included. */
    public float time;
    public boolean begun;
    /** Index of the iteration that last started; -1 before the first. */
    public int iteration = -1;

    /** Called once when the delay has run out, before the first iteration. */
    public abstract void initialize();

    /** Plays iteration n at local time t, between 0 and duration. */
    public abstract void render(int n, float t);

    /** Fixes the duration before the action starts. */
    public void computeDuration() {
    }

    /** Called when iteration n starts. */
    public void startIteration(int n) {
    }

    public ActionState start() {
        this.computeDuration();
        this.time = 0.0F;
        this.started = true;
        return this;
    }

    public ActionState start(final EffectList manager) {
        this.start();
        manager.effects.add(this);
        this.persistent = true;
        return this;
    }

    public ActionState attachCamera(final EffectList manager) {
        return this.start(manager);
    }

    public ActionState setCamera(final EffectList manager) {
        return this.start(manager);
    }

    /** Called by the EffectList that dropped the action. */
    public void onRemoved() {
        this.persistent = false;
    }

    public void update(final float delta) {
        if (!this.started || this.paused || this.killed || this.finished) {
            return;
        }
        this.time += delta;
        this.seek(this.time);
    }

    /** Plays the action up to local time t (delay included); earlier times are ignored. */
    public void seek(final float t) {
        if (this.finished || this.killed || t < this.delay) {
            return;
        }
        if (!this.begun) {
            this.begun = true;
            this.initialize();
            this.fire(BEGIN);
        }
        final float t1 = t - this.delay;
        final float period = this.duration + this.repeatDelay;
        // A zero-length action cannot repeat forever: it plays once.
        final int last = this.repeatCount < 0 ? (period > 0.0F ? Integer.MAX_VALUE : 0) : this.repeatCount;
        final int n = period > 0.0F ? (int) Math.min(last, Math.floor(t1 / period)) : last;
        while (this.iteration < n) {
            if (this.iteration >= 0) {
                this.renderIteration(this.iteration, this.duration);
                this.fire(END);
            }
            this.iteration++;
            this.startIteration(this.iteration);
            this.fire(START);
        }
        final float local = t1 - n * period;
        this.renderIteration(n, Math.min(this.duration, local));
        if (n == last && local >= this.duration) {
            this.fire(END);
            this.finished = true;
            this.fire(COMPLETE);
        }
    }

    private void renderIteration(final int n, final float t) {
        this.render(n, this.yoyo && (n & 1) == 1 ? this.duration - t : t);
    }

    public void fire(final int type) {
        if (this.callback != null && (this.callbackTriggers & type) != 0) {
            this.callback.onChange(type, this);
        }
    }

    /** Length from start to end, delay and all iterations included. */
    public float getFullDuration() {
        if (this.repeatCount < 0) {
            return Float.POSITIVE_INFINITY;
        }
        return this.delay + this.duration + this.repeatCount * (this.duration + this.repeatDelay);
    }

    /** Puts the action back before its start so that a repeating parent can play it again. */
    public void rewindState() {
        this.begun = false;
        this.finished = false;
        this.iteration = -1;
        this.time = 0.0F;
    }

    public ActionState delay(final float seconds) {
        this.delay += seconds;
        return this;
    }

    public ActionState repeat(final int count, final float delay) {
        this.repeatCount = count;
        this.repeatDelay = delay;
        return this;
    }

    public ActionState repeatYoyo(final int count, final float delay) {
        this.yoyo = true;
        return this.repeat(count, delay);
    }

    public ActionState setCallback(final ScheduledMidTickListener callback) {
        this.callback = callback;
        return this;
    }

    public ActionState setCallbackTriggers(final int triggers) {
        this.callbackTriggers = triggers;
        return this;
    }

    public ActionState setUserData(final Object data) {
        this.userData = data;
        return this;
    }

    public void kill() {
        this.killed = true;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isFinished() {
        return this.finished || this.killed;
    }

    public boolean isDone() {
        return this.isFinished();
    }
}
