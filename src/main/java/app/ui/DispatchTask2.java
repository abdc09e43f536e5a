/*
 * Runnable that looks up the target session's TileSlotTable under its slotId and, only when one
 * exists, forwards the event code with that table's subId to the renderer's dispatch.
 */
package app.ui;

public final class DispatchTask2 implements Runnable {
   public final ColorVariant event;
   public final Session4 target;

   public DispatchTask2(Session4 slot, ColorVariant result) {
      this.target = slot;
      this.event = result;
   }

   @Override
   public final void run() {
      Session4 slot = this.target;
      byte code = this.event.code;
      TileSlotTable ch = (TileSlotTable) slot.tiles.get(slot.slotId);
      if (ch != null) {
         slot.renderer.dispatch(code, (byte)0, slot.slotId, ch.subId);
      }

   }
}
