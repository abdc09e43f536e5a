package app.ui;

public final class RefreshTask5 implements Runnable {

    public final Task2 owner;

    public RefreshTask5(Task2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Task2 task = this.owner;
        CommandHandler handler;
        // Posts a fresh task for the same owner until the command handler exists, then applies its
        // args once.
        if ((handler = GameGlobals.tutorialState.commandHandler) == null) {
            // Not ready yet: retry on the next frame
            ServiceRegistry.platformInfo.post(new RefreshTask5(task));
        } else {
            handler.apply(task.args);
        }
    }

}
