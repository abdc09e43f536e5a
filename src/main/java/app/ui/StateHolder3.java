/*
 * Plain mutable holder for a cell's position, size, sprite, link insets, flags and z-order.
 * targetId and sourceId start at -1.
 */
package app.ui;

public final class StateHolder3 {
   public int cellX;
   public int cellY;
   public int cellWidth;
   public int cellHeight;
   public Color3 sprite;
   public Insets leftLink;
   public Insets rightLink;
   public boolean visible;
   public boolean enabled;
   public int targetId = -1;
   public int sourceId = -1;
   public boolean locked;
   public Condition tileStyle;
   public int zOrder;
}
