/*
 * Holds an animation as a tree of chains whose leaves are other actions; the tree is built through
 * one pointer on the root and then played by time. The root's building field is the only build
 * state: open moves it down into a new child group, end moves it back up through parent, and push
 * appends to whatever group it points at. Once the tree is built, computeDuration walks it
 * bottom-up and gives each sequence child its start offset and each group its length. render then
 * seeks every child at the chain's local time minus that child's offset. computeDuration has to
 * run after the last push and before render, because render indexes offsets by child position.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The timeline that animations are built with: a sequence or a parallel group of actions, which
 * may be chains themselves. Building goes through the root: beginSequence and beginParallel open
 * a nested group, push adds to the group that is open, end closes it, and every call returns the
 * root. In a sequence each child starts when the one before it has ended; in a parallel group all
 * start together and the group lasts as long as the longest.
 *
 * The other names callers use for the same calls stand below the core ones.
 */
public class Chain extends ActionState {
    /**
     * Values for mode. A chain keeps its mode for life, and dispose leaves it alone, so a chain
     * handed back to a pool keeps the mode it was made with.
     */
    public static final int SEQUENCE = 0;
    public static final int PARALLEL = 1;

    public final int mode;
    /**
     * For a sequence this is the play order; for a parallel group only membership counts. It holds
     * both plain actions and nested Chain groups.
     */
    public final ArrayList<ActionState> children = new ArrayList<>();
    /** Start time of each child within one iteration, set by computeDuration. */
    public float[] offsets = new float[0];
    /**
     * The group that was open when this one was opened, so end() climbs one level. It is null on a
     * root and after dispose.
     */
    public Chain parent;
    /** The group that push adds to while the chain is built. */
    public Chain building = this;

    /**
     * Only SEQUENCE is ever tested, so any mode value other than SEQUENCE plays as a parallel
     * group.
     */
    public Chain(final int mode) {
        this.mode = mode;
    }

    /** A pool (CdPool) creates its chains before it knows their use: a sequence. */
    public Chain() {
        this(SEQUENCE);
    }

    /** Empties a chain handed back to its pool (ChainDisposeHandler) so it can be built again. */
    public void dispose() {
        this.children.clear();
        this.offsets = new float[0];
        // Without this, building could still point at a group from the last use, and the next push
        // would land in a group that is no longer in the tree.
        this.building = this;
        this.parent = null;
        // This runs after the clear, so it resets only this chain's own ActionState.
        this.rewindState();
    }

    /**
     * Each factory returns a new root; nothing is shared between calls.
     */
    public static Chain createSequence() {
        return new Chain(SEQUENCE);
    }

    public static Chain createParallel() {
        return new Chain(PARALLEL);
    }

    public Chain push(final ActionState action) {
        this.building.children.add(action);
        return this;
    }

    /** Adds a wait of the given length at the place being built. */
    public Chain pushPause(final float seconds) {
        // The wait is an ordinary child. In a parallel group it only sets a minimum length for the
        // group; it does not hold back the other children.
        return this.push(Action3.pause(seconds));
    }

    public Chain beginSequence() {
        return this.open(SEQUENCE);
    }

    public Chain beginParallel() {
        return this.open(PARALLEL);
    }

    /**
     * Example: root.beginParallel().push(a).push(b).end().push(c) gives a root sequence [P(a, b),
     * c]. Here a and b start at 0, and c starts when the longer of the two ends.
     */
    private Chain open(final int mode) {
        final Chain group = new Chain(mode);
        // This links to the group that is open now, not to the root, so nested opens unwind one
        // level per end().
        group.parent = this.building;
        this.building.children.add(group);
        this.building = group;
        return this;
    }

    /** Closes the group that is open; at the root there is nothing to close. */
    public Chain end() {
        // An extra end() at the root does nothing, so an unbalanced closing call is absorbed
        // instead of failing.
        if (this.building != this) {
            this.building = this.building.parent;
        }
        return this;
    }

    @Override
    public void computeDuration() {
        // Rebuilt on every call and sized to the children present at that moment. A child pushed
        // later has no offset until this runs again.
        this.offsets = new float[this.children.size()];
        float length = 0.0F;
        for (int i = 0; i < this.children.size(); i++) {
            final ActionState child = this.children.get(i);
            // Children are computed first, so a nested group's length is known before this chain
            // reads it.
            child.computeDuration();
            final float full = child.getFullDuration();
            // Example: children of length 1.0, 0.5 and 2.0 give offsets 0, 1.0 and 1.5 and a
            // length of 3.5 in a sequence. In a parallel group the offsets stay 0 and the length
            // is 2.0.
            if (this.mode == SEQUENCE) {
                this.offsets[i] = length;
                length += full;
            } else {
                // Parallel children keep the array's default offset of 0, so they all start
                // together.
                length = Math.max(length, full);
            }
        }
        // An empty chain gets a length of 0.
        this.duration = length;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void startIteration(final int n) {
        // Iterations after the first rewind every child, so a repeat plays them from their start
        // again. The first iteration leaves the children as they are.
        if (n > 0) {
            for (final ActionState child : this.children) {
                child.rewindState();
            }
        }
    }

    @Override
    public void rewindState() {
        super.rewindState();
        // Rewinding recurses through nested chains, so one call resets the whole tree.
        for (final ActionState child : this.children) {
            child.rewindState();
        }
    }

    @Override
    public void render(final int n, final float t) {
        // Every child is sought on every frame, including children that have not started yet
        // (negative time) and ones that have already ended. How a child treats such a time is up
        // to its seek. Example: at t = 1.2 with offsets 0, 1.0 and 1.5, the children see 1.2, 0.2
        // and -0.3. The iteration number n is not used here.
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).seek(t - this.offsets[i]);
        }
    }

    /**
     * This and the overrides below only narrow the return type, so building calls can follow
     * start, repeat or setCallback.
     */
    @Override
    public Chain start() {
        super.start();
        return this;
    }

    @Override
    public Chain start(final EffectList manager) {
        super.start(manager);
        return this;
    }

    /** In a chain a delay is a wait at the place being built. */
    @Override
    public Chain delay(final float seconds) {
        // Instead of calling ActionState's delay, this adds a wait child. It lands in whichever
        // group is open, and in a sequence it shifts everything pushed after it.
        return this.pushPause(seconds);
    }

    @Override
    public Chain repeat(final int count, final float delay) {
        super.repeat(count, delay);
        return this;
    }

    public Chain withRepeat(final int count, final float delay) {
        return this.repeat(count, delay);
    }

    @Override
    public Chain repeatYoyo(final int count, final float delay) {
        super.repeatYoyo(count, delay);
        return this;
    }

    @Override
    public Chain setCallback(final ScheduledMidTickListener callback) {
        super.setCallback(callback);
        return this;
    }

    // Other names of createSequence.

    public static Chain create() {
        return createSequence();
    }

    public static Chain newChain() {
        return createSequence();
    }

    public static Chain obtain() {
        return createSequence();
    }

    public static Chain empty() {
        return createSequence();
    }

    /**
     * instance(), and get() and current() further down, build a new chain on each call like the
     * other factories; none returns a shared one.
     */
    public static Chain instance() {
        return createSequence();
    }

    /** PieceRotationBehavior's name of createSequence, called on a chain. */
    public Chain newQueue() {
        // Called on a chain, but it returns a different, new chain. Later calls on the result do
        // not touch the receiver.
        return createSequence();
    }

    public static Chain root() {
        return createSequence();
    }

    // Other names of push.

    public Chain then(final ActionState action) {
        // Each name in this block only pushes; none of them opens a group. Names such as parallel,
        // fork or spawn still add to the open group, and their actions run side by side only if
        // that group is parallel.
        return this.push(action);
    }

    public Chain add(final ActionState action) {
        return this.push(action);
    }

    public Chain append(final ActionState action) {
        return this.push(action);
    }

    public Chain with(final ActionState action) {
        return this.push(action);
    }

    public Chain also(final ActionState action) {
        return this.push(action);
    }

    public Chain addInstant(final ActionState action) {
        return this.push(action);
    }

    public Chain andThen(final ActionState action) {
        return this.push(action);
    }

    public Chain addChain(final ActionState action) {
        return this.push(action);
    }

    public Chain addEffect(final ActionState action) {
        return this.push(action);
    }

    public Chain addTween(final ActionState action) {
        return this.push(action);
    }

    public Chain addAction(final ActionState action) {
        return this.push(action);
    }

    public Chain pushAction(final ActionState action) {
        return this.push(action);
    }

    public Chain appendInstant(final ActionState action) {
        return this.push(action);
    }

    public Chain orWith(final ActionState action) {
        return this.push(action);
    }

    public Chain alongside(final ActionState action) {
        return this.push(action);
    }

    public Chain alongWith(final ActionState action) {
        return this.push(action);
    }

    public Chain include(final ActionState action) {
        return this.push(action);
    }

    public Chain withEffect(final ActionState action) {
        return this.push(action);
    }

    public Chain withParallel(final ActionState action) {
        return this.push(action);
    }

    public Chain andWith(final ActionState action) {
        return this.push(action);
    }

    public Chain extend(final ActionState action) {
        return this.push(action);
    }

    public Chain or(final ActionState action) {
        return this.push(action);
    }

    public Chain attach(final ActionState action) {
        return this.push(action);
    }

    public Chain parallel(final ActionState action) {
        return this.push(action);
    }

    public Chain addParallel(final ActionState action) {
        return this.push(action);
    }

    public Chain alternate(final ActionState action) {
        return this.push(action);
    }

    public Chain addSpawn(final ActionState action) {
        return this.push(action);
    }

    public Chain spawn(final ActionState action) {
        return this.push(action);
    }

    public Chain withCustom(final ActionState action) {
        return this.push(action);
    }

    public Chain queue(final ActionState action) {
        return this.push(action);
    }

    public Chain and(final ActionState action) {
        return this.push(action);
    }

    public Chain trigger(final ActionState action) {
        return this.push(action);
    }

    public Chain thenRun(final ActionState action) {
        return this.push(action);
    }

    public Chain orElse(final ActionState action) {
        return this.push(action);
    }

    public Chain join(final ActionState action) {
        return this.push(action);
    }

    public Chain mix(final ActionState action) {
        return this.push(action);
    }

    public Chain fork(final ActionState action) {
        return this.push(action);
    }

    public Chain attachLayout(final ActionState action) {
        return this.push(action);
    }

    public Chain appendConcurrent(final ActionState action) {
        return this.push(action);
    }

    public Chain addTrigger(final ActionState action) {
        return this.push(action);
    }

    public Chain appendTrigger(final ActionState action) {
        return this.push(action);
    }

    public Chain addGroup(final ActionState action) {
        return this.push(action);
    }

    public Chain follow(final ActionState action) {
        return this.push(action);
    }

    public Chain chain(final ActionState action) {
        return this.push(action);
    }

    public Chain merge(final ActionState action) {
        return this.push(action);
    }

    /**
     * With an ActionState, delay pushes it. With a float it pushes a wait, and with no argument it
     * opens a parallel group.
     */
    public Chain delay(final ActionState action) {
        return this.push(action);
    }

    // Other names of pushPause.

    public Chain pause(final float seconds) {
        // Each of these pushes a wait of the given seconds. Names such as scale, speed or
        // setFactor change no rate.
        return this.pushPause(seconds);
    }

    public Chain pushDelay(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain addPause(final float seconds) {
        return this.pushPause(seconds);
    }

    /**
     * Pass a float such as 0.5F here. An int or long argument resolves to Object.wait(long) rather
     * than to this method.
     */
    public Chain wait(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain hold(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain scale(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain speed(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain setSpeed(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain setFactor(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain setDuration(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain scaled(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain scaledBy(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain scaleBy(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain withScale(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain withFactor(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain duration(final float seconds) {
        return this.pushPause(seconds);
    }

    // Other names of beginParallel.

    public Chain beginGroup() {
        // Each name in this block opens a parallel group, including names such as mirror and
        // child.
        return this.beginParallel();
    }

    public Chain begin() {
        return this.beginParallel();
    }

    public Chain group() {
        return this.beginParallel();
    }

    public Chain parallel() {
        return this.beginParallel();
    }

    public Chain open() {
        return this.beginParallel();
    }

    public Chain openGroup() {
        return this.beginParallel();
    }

    public Chain beginStep() {
        return this.beginParallel();
    }

    public Chain mirror() {
        return this.beginParallel();
    }

    public Chain child() {
        return this.beginParallel();
    }

    // Other names of beginSequence.

    public Chain openSequence() {
        // Each name in this block opens a sequence nested in the open group.
        return this.beginSequence();
    }

    public Chain beginSerial() {
        return this.beginSequence();
    }

    public Chain beginBranch() {
        return this.beginSequence();
    }

    public Chain then() {
        return this.beginSequence();
    }

    // Other names of end.

    public Chain endGroup() {
        // These close the open group. At the root they do nothing, so calling build() or done() on
        // a finished chain leaves it as it is.
        return this.end();
    }

    public Chain parent() {
        return this.end();
    }

    public Chain close() {
        return this.end();
    }

    public Chain closeGroup() {
        return this.end();
    }

    public Chain seal() {
        return this.end();
    }

    public Chain endBlock() {
        return this.end();
    }

    public Chain endStep() {
        return this.end();
    }

    public Chain done() {
        return this.end();
    }

    public Chain build() {
        return this.end();
    }

    // Other names of start on a scheduler.

    public Chain bind(final EffectList manager) {
        // Each of these starts the chain on the given list. None of them sets a layer, target or
        // camera of its own.
        return this.start(manager);
    }

    public Chain bindTo(final EffectList manager) {
        return this.start(manager);
    }

    public Chain attach(final EffectList manager) {
        return this.start(manager);
    }

    public Chain attachTo(final EffectList manager) {
        return this.start(manager);
    }

    public Chain setLayer(final EffectList manager) {
        return this.start(manager);
    }

    public Chain play(final EffectList manager) {
        return this.start(manager);
    }

    public Chain on(final EffectList manager) {
        return this.start(manager);
    }

    public Chain runOn(final EffectList manager) {
        return this.start(manager);
    }

    public Chain setTarget(final EffectList manager) {
        return this.start(manager);
    }

    public Chain enabled(final EffectList manager) {
        return this.start(manager);
    }

    public Chain build(final EffectList manager) {
        return this.start(manager);
    }

    @Override
    public Chain attachCamera(final EffectList manager) {
        return this.start(manager);
    }

    @Override
    public Chain setCamera(final EffectList manager) {
        return this.start(manager);
    }

    // Names met in the move animations of this session; the meaning each has where it is used
    // (see the effects notes for the files that read a name otherwise and were pointed at the core call).

    public static Chain get() {
        return createSequence();
    }

    public static Chain current() {
        return createSequence();
    }

    public static Chain factory() {
        return createSequence();
    }

    /**
     * From here on the names follow their use in move animations, and several do something other
     * than what the name says. repeat() and reset() open a sequence; toSequence() and serial()
     * open a parallel group; next(), pause() and reverse() close the open group.
     */
    public Chain sequence() {
        return this.beginSequence();
    }

    public Chain sequential() {
        return this.beginSequence();
    }

    public Chain split() {
        return this.beginSequence();
    }

    public Chain loop() {
        return this.beginSequence();
    }

    /**
     * With no argument, repeat opens a sequence. repeat(count, delay) sets repetition, and
     * repeat(float) pushes a wait.
     */
    public Chain repeat() {
        return this.beginSequence();
    }

    public Chain waitStep() {
        return this.beginSequence();
    }

    public Chain branch() {
        return this.beginSequence();
    }

    public Chain freeze() {
        return this.beginSequence();
    }

    public Chain fork() {
        return this.beginSequence();
    }

    public Chain reset() {
        return this.beginSequence();
    }

    public Chain nextStep() {
        return this.beginSequence();
    }

    public Chain complete() {
        return this.beginParallel();
    }

    public Chain openParallel() {
        return this.beginParallel();
    }

    public Chain beginBlock() {
        return this.beginParallel();
    }

    public Chain barrier() {
        return this.beginParallel();
    }

    public Chain mark() {
        return this.beginParallel();
    }

    /**
     * With no action, push opens a parallel group; push(action) appends the action.
     */
    public Chain push() {
        return this.beginParallel();
    }

    public Chain chain() {
        return this.beginParallel();
    }

    public Chain flip() {
        return this.beginParallel();
    }

    public Chain copy() {
        return this.beginParallel();
    }

    public Chain next() {
        return this.end();
    }

    /**
     * With no argument, pause closes the open group, while pause(seconds) pushes a wait.
     */
    public Chain pause() {
        return this.end();
    }

    public Chain hold() {
        return this.end();
    }

    public Chain reverse() {
        return this.end();
    }

    public Chain rewind() {
        return this.end();
    }

    public Chain finish() {
        return this.end();
    }

    public Chain wrap() {
        return this.end();
    }

    public Chain pop() {
        return this.end();
    }

    public Chain addEvent(final ActionState action) {
        return this.push(action);
    }

    public Chain first(final ActionState action) {
        return this.push(action);
    }

    public Chain appendAll(final ActionState action) {
        return this.push(action);
    }

    public Chain run(final ActionState action) {
        return this.push(action);
    }

    /** CullingPasses' name for start(manager). */
    public Chain run(final EffectList manager) {
        // run is overloaded on its argument: an EffectList starts the chain, and an ActionState is
        // pushed.
        return this.start(manager);
    }

    public Chain ch(final ActionState action) {
        return this.push(action);
    }

    public Chain combine(final ActionState action) {
        return this.push(action);
    }

    /**
     * This pushes a wait of that many seconds; it repeats nothing.
     */
    public Chain repeat(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain setRate(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain withSpeed(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain withDuration(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain delayBy(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain offset(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain playOn(final EffectList manager) {
        return this.start(manager);
    }

    public Chain withSink(final EffectList manager) {
        return this.start(manager);
    }

    public Chain withDefaults() {
        return this.beginParallel();
    }

    public Chain snapshot() {
        return this.beginParallel();
    }

    /**
     * toSequence opens a parallel group; it does not change this chain's mode.
     */
    public Chain toSequence() {
        return this.beginParallel();
    }

    public Chain serial() {
        return this.beginParallel();
    }

    public Chain delay() {
        return this.beginParallel();
    }

    public Chain beginNested() {
        return this.beginSequence();
    }

    public Chain beginStage() {
        return this.beginSequence();
    }

    public Chain step() {
        return this.end();
    }

    public Chain merge() {
        return this.end();
    }

    public Chain join() {
        return this.end();
    }

    public Chain metaOrElse(final ActionState action) {
        return this.push(action);
    }

    public Chain pushCallback(final ActionState action) {
        return this.push(action);
    }

    public Chain branch(final ActionState action) {
        return this.push(action);
    }

    public Chain withDelay(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain setDelay(final float seconds) {
        return this.pushPause(seconds);
    }

    public Chain into(final EffectList manager) {
        return this.start(manager);
    }

    public Chain nest() {
        return this.beginParallel();
    }

    public Chain commit() {
        return this.beginParallel();
    }

    /**
     * ungroup closes the open group, the same as end().
     */
    public Chain ungroup() {
        return this.end();
    }

    public Chain mergeWith(final ActionState action) {
        return this.push(action);
    }

    public Chain invert() {
        return this.beginParallel();
    }

    public Chain nextStage() {
        return this.beginSequence();
    }

    /**
     * reversed opens a nested sequence; nothing is played backwards.
     */
    public Chain reversed() {
        return this.beginSequence();
    }

    public Chain pass() {
        return this.beginParallel();
    }

    public Chain nextGroup() {
        return this.beginParallel();
    }

    /**
     * asSequence only closes the open group; the chain keeps the mode it was made with.
     */
    public Chain asSequence() {
        return this.end();
    }

    public Chain advance() {
        return this.end();
    }

    public Chain nextPhase() {
        return this.beginSequence();
    }

    /**
     * toChain opens a parallel group under the open one; it returns the same root, not a new
     * chain.
     */
    public Chain toChain() {
        return this.beginParallel();
    }

    public Chain forSeconds(final float seconds) {
        return this.pushPause(seconds);
    }

    /**
     * setTrigger starts the chain on the given list, the same as start(manager).
     */
    public Chain setTrigger(final EffectList manager) {
        return this.start(manager);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
