package app.ui;

public final class ToggleTask implements Runnable {
    public ToggleTask(Session4 session) {
        owner = session;
    }

    @Override
    public final void run() {
        // Each run flips the renderer's enabled flag, so two runs restore it.
        AvatarRenderer2 renderer = owner.renderer;
        renderer.enabled = !renderer.enabled;
    }

    public final Session4 owner;
}
