/*
 * Plain mutable holder of four integer edge coordinates, with no checks between them.
 */
package app.ui;

public final class Bounds3 {
   public int top;
   public int left;
   public int bottom;
   public int right;
}
