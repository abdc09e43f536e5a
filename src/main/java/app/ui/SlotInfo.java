/*
 * Mutable holder for a count, two points and a name, with no behavior.
 */
package app.ui;

public final class SlotInfo {
   public int count;
   public Vector2 first;
   public Vector2 second;
   public String name;
}
