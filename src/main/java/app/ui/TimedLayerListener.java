/*
 * A command bound to one index of an item context menu: an event of type 1 takes focus and selects
 * that index, and every event then goes on to the superclass.
 */
package app.ui;

public final class TimedLayerListener extends Command2 {
   public final int layerIndex;
   public final ItemContextMenu menu;

   public TimedLayerListener(ItemContextMenu menu, int layerIndex) {
      super("", "");
      this.menu = menu;
      this.layerIndex = layerIndex;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      if (event.type == 1) {
         FocusManager2.requestFocus(this);
         this.menu.selectedIndex = this.layerIndex;
      }

      return super.handleEvent(event);
   }
}
