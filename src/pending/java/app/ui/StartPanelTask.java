package app.ui;

// Task that closes the panel once, if it is not closed yet.
public final class StartPanelTask extends ScheduledTask {
    public final InputRecorder panel;

    public StartPanelTask(InputRecorder panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // The closed flag makes repeated runs do nothing.
        if(!this.panel.closed) {
            InputRecorder target;
            (target = this.panel).closed = true;
            target.flush();
            GameGlobals.audioState.panels.close(target, true);
        }
    }
}
