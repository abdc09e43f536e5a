package app.ui;

/**
 * The counts of queued and running work that ReleaseTask waits on before it releases the screen.
 * The code doesn't give this class: ReleaseTask reads the two counts, so they are plain fields.
 */
public final class TaskCounter {
   public int pending;
   public int running;
}
