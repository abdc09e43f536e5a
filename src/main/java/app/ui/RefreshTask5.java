package app.ui;

public final class RefreshTask5 implements Runnable {

    public final Task2 owner;

    public RefreshTask5(Task2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Task2 task = this.owner;
        MapRenderer view;
        // Posts a fresh task for the same owner until the tutorial view exists (Task2's case 6), then applies its
        // args once.
        if ((view = GameGlobals.tutorialState.renderer) == null) {
            // Not ready yet: retry on the next frame
            ServiceRegistry.platformInfo.post(new RefreshTask5(task));
        } else {
            view.dispatchCommand(task.args);
        }
    }

}
