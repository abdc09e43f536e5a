/*
 * A string entry that carries a Runnable callback and an int priority, both fixed at construction.
 */
package app.ui;

public final class RunnableEntry extends StringEntry {
    public final int priority;
    public final Runnable callback;

    public RunnableEntry(String s, Runnable runnable, int priority) {
        super(s);
        this.callback = runnable;
        this.priority = priority;
    }
}
