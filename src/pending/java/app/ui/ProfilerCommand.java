package app.ui;

public final class ProfilerCommand extends NamedHandler {
    public ProfilerCommand() {
        super("profiler");
    }

    @Override
    public void onMessage(String[] args) {
        // Typing the command switches profiling on or off, based on whether the binder is already
        // bound.
        ControllerBinder binder = GameGlobals.timerState;
        if (binder.bound) {
            // Unbind the timer state and publish the saved values.
            ProfileTarget target = binder.target;
            if (target instanceof ModeTarget) {
                ((SavedState) binder.savedState).mode = ((ModeTarget) target).mode;
            }
            if (target instanceof HandlerTarget) {
                ((SavedState) binder.savedState).handler = ((HandlerTarget) target).handler;
            }
            if (target instanceof OptionTarget) {
                ((SavedState) binder.savedState).option = ((OptionTarget) target).option;
            }
            // A wrapped source is replaced by the target it wraps before the values are published.
            if (target instanceof WrappedTarget) {
                SavedState saved = (SavedState) binder.savedState;
                saved.source = ((WrappedTarget) saved.source).inner;
            }
            SavedState saved = (SavedState) binder.savedState;
            ProfileGlobals.option = saved.option;
            // The current and the last source are both set to the restored source.
            ProfileGlobals.source = ProfileGlobals.lastSource = saved.source;
            binder.bound = false;
            Settings.profiling = false;
            // The settings are marked dirty in both branches so the change to profiling gets
            // saved.
            Settings.dirty = true;
        } else {
            binder.bind();
            Settings.profiling = true;
            Settings.dirty = true;
        }
    }
}
