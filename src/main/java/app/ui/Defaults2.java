/*
 * Holds a shared, non-final long sentinel that starts at minus one.
 */
package app.ui;

public abstract class Defaults2 {
   public static long NO_VALUE = -1L;
}
