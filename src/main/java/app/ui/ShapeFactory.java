/*
 * create null-checks cell, which it otherwise ignores, and returns new Insets(value).
 */
package app.ui;

public abstract class ShapeFactory {
   public static Insets create(Cell4 cell, float value) {
      cell.getClass();
      return new Insets(value);
   }
}
