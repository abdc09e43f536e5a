/*
 * Three distinct instances with no state, told apart only by identity.
 */
package app.ui;

public final class Priority {
   public static final Priority PRIMARY = new Priority();
   public static final Priority SECONDARY = new Priority();
   public static final Priority TERTIARY = new Priority();
}
