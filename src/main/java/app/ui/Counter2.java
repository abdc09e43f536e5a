/*
 * Keeps one static int counter, starting at zero, that any code can read or overwrite.
 */
package app.ui;

public final class Counter2 extends Palette2 {
   public static int count = 0;
}
