/*
 * Tweens up to eight floats of any object through a per-class VertexAccessor held in a static
 * registry shared by all instances. setup resolves the accessor once, target() stores the end
 * values, initialize reads the start values through the accessor, and each render writes
 * interpolated values back. All the static factories build a new instance through to, set, of or
 * pause. set gives duration 0, of gives a start callback, and pause gives a wait with no target.
 * An accessor must be registered before setup runs, because the lookup happens only there.
 */
package app.ui;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.utils.Pool;

import java.util.HashMap;
import java.util.Map;

/**
 * One tween: moves up to MAX_VALUES floats of a target, read and written through the
 * VertexAccessor registered for the target's class, from their values at the start to values,
 * along easing. Without a target it is a callback (duration 0) or a pause.
 */
public class Action3 extends ActionState {
    public static final int MAX_VALUES = 8;
    /**
     * Keyed by the exact class passed to registerAccessor; findAccessor walks the hierarchy to
     * resolve subclasses.
     */
    public static final Map<Class<?>, VertexAccessor> accessors = new HashMap<>();
    /**
     * Pool hands out fresh instances when empty; the factories below construct with new rather
     * than obtaining from it.
     */
    public static final Pool<Action3> pool = new Pool<Action3>() {
        @Override
        protected Action3 newObject() {
            return new Action3();
        }
    };

    public Object target;
    public int type;
    public VertexAccessor accessor;
    public TweenEquation easing = Quad.INOUT;
    /**
     * Filled by initialize from the accessor; only the first count entries are meaningful.
     */
    public final float[] startValues = new float[MAX_VALUES];
    public final float[] values = new float[MAX_VALUES];
    /** The same array as values, under the names other callers use. */
    public final float[] targets = this.values;
    public final float[] targetValues = this.values;
    /**
     * Scratch array reused on every render so that no array is allocated per step.
     */
    public final float[] buffer = new float[MAX_VALUES];
    /** Number of floats the accessor reads for type; 0 until the action begins. */
    public int count;
    /** With from, values are the start and the current values the end. */
    public boolean from;

    public Action3() {
    }

    public Action3(final Object target, final int type, final float duration) {
        this.setup(target, type, duration);
    }

    /**
     * A null target leaves accessor null, so initialize and render do nothing and the action only
     * takes its duration.
     */
    public Action3 setup(final Object target, final int type, final float duration) {
        this.target = target;
        this.type = type;
        this.duration = duration;
        this.accessor = target == null ? null : findAccessor(target.getClass());
        return this;
    }

    public static void registerAccessor(final Class<?> type, final VertexAccessor accessor) {
        accessors.put(type, accessor);
    }

    /** The accessor of the class itself, else of its nearest superclass or interface that has one. */
    public static VertexAccessor findAccessor(final Class<?> type) {
        // Checks the class itself before its interfaces, then moves to the superclass. For
        // example, with accessors for both a class and an interface it implements, the class entry
        // wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            VertexAccessor found = accessors.get(c);
            if (found != null) {
                return found;
            }
            // Recursing on each interface also reaches superinterfaces, since getSuperclass is
            // null for an interface and the loop then only scans getInterfaces.
            for (final Class<?> i : c.getInterfaces()) {
                found = findAccessor(i);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Action3 to(final Object target, final int type, final float duration) {
        return new Action3(target, type, duration);
    }

    public static Action3 forTarget(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 create(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 of(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 colorTo(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 forSprite(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 animate(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 tween(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    public static Action3 forActor(final Object target, final int type, final float duration) {
        return to(target, type, duration);
    }

    /** Starts at the given values and ends at the target's values when it begins. */
    public static Action3 from(final Object target, final int type, final float duration) {
        // The swap itself happens in initialize, after the target's current values are known.
        final Action3 action = to(target, type, duration);
        action.from = true;
        return action;
    }

    /** Sets the values at once (duration 0). */
    public static Action3 set(final int type, final Object target) {
        return to(target, type, 0.0F);
    }

    public static Action3 create(final int type, final Object target) {
        return set(type, target);
    }

    public static Action3 forSprite(final int type, final Object target) {
        return set(type, target);
    }

    public static Action3 colorInstant(final int type, final Object target) {
        return set(type, target);
    }

    public static Action3 shake(final int type, final Object target) {
        return set(type, target);
    }

    /** A callback that fires when the action starts, so where it stands in a chain. */
    public static Action3 of(final ScheduledMidTickListener callback) {
        final Action3 action = new Action3();
        action.callback = callback;
        // Firing on START means the callback runs when the action begins. Since duration stays 0,
        // a chain moves on at once.
        action.callbackTriggers = START;
        return action;
    }

    public static Action3 create(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    public static Action3 call(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    public static Action3 obtain(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    public static Action3 fromCallback(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    public static Action3 callback(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    public static Action3 run(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    public static Action3 wrap(final ScheduledMidTickListener callback) {
        return of(callback);
    }

    /** An empty action that only takes time. */
    public static Action3 pause(final float duration) {
        final Action3 action = new Action3();
        action.duration = duration;
        return action;
    }

    /** Sets the values to reach; a missing accessor makes the action a plain wait. */
    public Action3 target(final float... values) {
        // Copies at most MAX_VALUES; extra values are dropped. Slots past a shorter input keep
        // their earlier contents but are only used if the accessor's count reaches them.
        System.arraycopy(values, 0, this.values, 0, Math.min(values.length, MAX_VALUES));
        return this;
    }

    public Action3 offset(final float... values) {
        return this.target(values);
    }

    public Action3 tint(final float... values) {
        return this.target(values);
    }

    public Action3 color(final float... values) {
        return this.target(values);
    }

    public Action3 setColor(final float... values) {
        return this.target(values);
    }

    public Action3 scale(final float... values) {
        return this.target(values);
    }

    public Action3 translate(final float... values) {
        return this.target(values);
    }

    public Action3 moveTo(final float... values) {
        return this.target(values);
    }

    public Action3 resize(final float... values) {
        return this.target(values);
    }

    public Action3 setTarget(final float... values) {
        return this.target(values);
    }

    public Action3 setTargetPosition(final float... values) {
        return this.target(values);
    }

    public Action3 targetAll(final float... values) {
        return this.target(values);
    }

    public Action3 withParams(final float... values) {
        return this.target(values);
    }

    public Action3 to(final float... values) {
        return this.target(values);
    }

    public Action3 toValues(final float... values) {
        return this.target(values);
    }

    public Action3 ease(final TweenEquation easing) {
        this.easing = easing;
        return this;
    }

    @Override
    public Action3 delay(final float seconds) {
        // Overridden only to narrow the return type so calls can chain on Action3.
        super.delay(seconds);
        return this;
    }

    @Override
    public Action3 start() {
        super.start();
        return this;
    }

    @Override
    public Action3 start(final EffectList manager) {
        super.start(manager);
        return this;
    }

    @Override
    public void initialize() {
        // Start values are read once: a repeating parent plays the action again from them.
        if (this.target == null || this.accessor == null || this.count > 0) {
            return;
        }
        // The accessor reports how many floats it wrote for this type. That number bounds both the
        // swap below and the interpolation in render.
        this.count = this.accessor.fillVertices(this.target, this.type, this.startValues);
        // Example: the target is at 4 and values holds 10. After the swap the tween runs from 10
        // to 4.
        if (this.from) {
            for (int i = 0; i < this.count; i++) {
                final float end = this.startValues[i];
                this.startValues[i] = this.values[i];
                this.values[i] = end;
            }
        }
    }

    @Override
    public void render(final int n, final float t) {
        if (this.count == 0) {
            return;
        }
        // A non-positive duration jumps straight to the end values, which also avoids dividing by
        // zero. Example: start 0, end 10, duration 2, t 1 gives Quad.INOUT(0.5) = 0.5, so 5 is
        // written.
        final float k = this.duration <= 0.0F ? 1.0F : this.easing.compute(t / this.duration);
        for (int i = 0; i < this.count; i++) {
            // Linear blend between start and end by the eased factor k. At k = 0 it yields the
            // start value and at k = 1 the end value.
            this.buffer[i] = this.startValues[i] + k * (this.values[i] - this.startValues[i]);
        }
        // Writes all count values back to the target in one call, using the same type that was
        // used to read them.
        this.accessor.applyVertices(this.target, this.type, this.buffer);
    }
}
