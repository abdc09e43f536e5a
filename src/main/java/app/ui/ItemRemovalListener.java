/*
 * Callback that detaches a header's background widget from the grid's hud, when the header carries
 * one.
 */
package app.ui;

public final class ItemRemovalListener implements ValueCallback {
   public final GridModel grid;

   public ItemRemovalListener(GridModel grid) {
      this.grid = grid;
   }

   @Override
   public final void handle(int first, int second, TableHeader3 header) {
      Widget3 background;
      GridModel model;
      int index;
      // The header is cast to PairedLayers without a check, and a negative indexOf means the
      // background is no longer in the hud.
      if((background = ((PairedLayers)header).background) != null && (index = (model = this.grid).hud.indexOf(background)) >= 0) {
         model.hud.removeChild(index);
      }
   }
}
