/*
 * Static counters shared across the process, each starting at zero.
 */
package app.ui;

public abstract class Counters {
    public static int sessionCount = 0;
    public static int retryCount = 0;
    public static int failureCount = 0;
}
