/*
 * Holds one shared EffectList and a static list of started ActionStates. Every static EffectList
 * field and both getters yield the same MAIN instance, so callers reach one list under whichever
 * name they use. The eight entry methods from submit to setEffect all delegate to track, which
 * drops finished states before adding the new one.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The shared scheduler: MAIN is the EffectList that battle animations start on (the other static
 * fields are the names its callers use for it), and tracked keeps started chains until they end.
 */
public final class Pipeline3 {
    /**
     * Every field below is assigned this same instance; giving one of them its own list would
     * split callers that expect to share MAIN.
     */
    public static final EffectList MAIN = new EffectList();
    public static final EffectList MAIN_LAYER = MAIN;
    public static final EffectList DEFAULT = MAIN;
    public static final EffectList main = MAIN;
    public static final EffectList mainLayer = MAIN;
    public static final EffectList mainCamera = MAIN;
    public static final EffectList mainStage = MAIN;
    public static final EffectList mainQueue = MAIN;
    public static final EffectList mainTrack = MAIN;
    public static final EffectList defaultLayer = MAIN;
    public static final EffectList defaultTarget = MAIN;
    public static final EffectList defaultSettings = MAIN;
    public static final EffectList root = MAIN;
    public static final EffectList shared = MAIN;
    public static final EffectList stage = MAIN;
    public static final EffectList current = MAIN;
    public static final EffectList manager = MAIN;
    public static final EffectList queue = MAIN;
    public static final EffectList mainPipe = MAIN;
    public static final EffectList mainPass = MAIN;
    public static final EffectList defaultStage = MAIN;
    public static final EffectList activeLayer = MAIN;
    public static final EffectList owner = MAIN;
    public static final EffectList target = MAIN;
    public static final EffectList DEFAULT_SINK = MAIN;
    public static final EffectList DEFAULT_QUEUE = MAIN;

    /**
     * Changed only by track: it grows by one new action per call and shrinks only when track finds
     * entries that report they have finished.
     */
    public static final ArrayList<ActionState> tracked = new ArrayList<>();

    public static EffectList getInstance() {
        return MAIN;
    }

    public static EffectList instance() {
        return MAIN;
    }

    /** Keeps a started chain until it ends; finished ones are dropped on the next call. */
    public static ActionState track(final ActionState action) {
        // Pruning comes first, so a finished action stays listed until the next track call; if
        // nothing is tracked again, finished entries remain.
        tracked.removeIf(ActionState::isFinished);
        // contains compares with equals, so tracking the same state twice keeps one entry; the
        // argument is returned either way, letting callers chain it.
        if (!tracked.contains(action)) {
            tracked.add(action);
        }
        return action;
    }

    /**
     * Like the seven methods after it, this only forwards to track.
     */
    public static ActionState submit(final ActionState action) {
        return track(action);
    }

    public static ActionState register(final ActionState action) {
        return track(action);
    }

    public static ActionState enqueue(final ActionState action) {
        return track(action);
    }

    public static ActionState play(final ActionState action) {
        return track(action);
    }

    public static ActionState schedule(final ActionState action) {
        return track(action);
    }

    public static ActionState attach(final ActionState action) {
        return track(action);
    }

    public static ActionState start(final ActionState action) {
        return track(action);
    }

    public static ActionState setEffect(final ActionState action) {
        return track(action);
    }
}
