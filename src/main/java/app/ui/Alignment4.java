/*
 * Two shared instances with no state mark the start and end alignments, told apart only by
 * reference.
 */
package app.ui;

public final class Alignment4 {
   public static final Alignment4 ALIGN_START = new Alignment4();
   public static final Alignment4 ALIGN_END = new Alignment4();
}
