/*
 * A Factory2 whose newObject makes a fresh SpriteEntry on every call.
 */
package app.ui;

public final class SpriteEntryFactory extends Factory2 {
   @Override
   public final Object newObject() {
      return new SpriteEntry();
   }
}
