/*
 * Routes each touch callback on the panel's boxSelecting flag: while it is set, down and drag
 * update the selection and up finishes it; otherwise drag and up go to the panel's host, and down
 * only presses the cell.
 */
package app.ui;

/**
 * Forwards cell touch events to the owning panel, which either updates its
 * rectangle selection or passes them to its host.
 */
public final class CellEventAdapter implements TouchListener {
   public final ListSelectionPanel panel;

   public CellEventAdapter(ListSelectionPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTouchDown(DragSlot renderer, Event2 event) {
      if (this.panel.boxSelecting) {
         this.panel.updateSelection(event.x, event.y);
      }

      // Runs in both modes, after any selection update, with the renderer's target and the touch
      // coordinates.
      this.panel.pressCell(renderer.getTarget(), event.x, event.y);
   }

   @Override
   public final void onTouchUp(DragSlot renderer, Event2 event) {
      ListSelectionPanel owner = this.panel;
      int x = event.x;
      int y = event.y;
      if (owner.boxSelecting) {
         owner.finishSelection(x, y);
      } else {
         owner.host.release(x, y);
      }
   }

   @Override
   public final void onTouchDragged(DragSlot renderer, Event2 event) {
      ListSelectionPanel owner = this.panel;
      int x = event.x;
      int y = event.y;
      if (owner.boxSelecting) {
         owner.updateSelection(x, y);
      } else {
         owner.host.drag(x, y);
      }
   }
}
