package app.ui;

/**
 * A step the game waits on while it runs (TutorialState.activeStep): trainers walking up to the
 * player (TargetGroup, CompositeTargetGroup), the wait for the server's answer to a field move
 * (WaitDialogScreen), a delayed start (TimedTask). While one is held, the world takes no targeting
 * and server scripts wait (EntityManager2, Task2). The holder updates it every frame and asks
 * checkDone; once that is true it drops the step and finishes it.
 */
public abstract class BaseScreen2 {

    /** The frame's own work of the step; most steps have none. */
    public void update() {
    }

    /** Whether the step is over; asked every frame, and a step may do its poll's work here. */
    public abstract boolean checkDone();

    /** Runs once when the step is over (or dropped at a reset). */
    public void finish() {
    }

    /** The group the step reports to the server (BlockEntry). */
    public abstract byte getGroupId();

    /** The server's answer about the step's entity; steps that wait on none ignore it. */
    public void onEvent(byte result, CacheKey2 key) {
    }
}
