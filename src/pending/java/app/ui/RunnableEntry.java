package app.ui;

/**
 * String entry that carries a runnable and an int priority.
 */
public final class RunnableEntry extends StringEntry {
    public final int priority;
    public final Runnable runnable;

    public RunnableEntry(String s, Runnable runnable, int priority) {
        super(s);
        this.runnable = runnable;
        this.priority = priority;
    }
}
