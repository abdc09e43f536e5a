package app.ui;

public final class ContinueAction implements Continuable {
   public final Descriptor2 state;
   public final ItemSlotWidget2 host;

   public ContinueAction(ItemSlotWidget2 host, Descriptor2 state) {
      this.host = host;
      this.state = state;
   }

   @Override
   public final void run() {
   }

   /**
    * Stores the chosen value as the item's amount in the same slot. It then marks the item code as
    * pending and moves focus back to the host.
    */
   @Override
   public final void continueAt(int value) {
      short slotIndex = this.state.item.slotIndex;
      this.host.setItem(this.state.item.kind, slotIndex, (short)value);
      ItemSlotWidget2 host;
      (host = this.host).pending = this.state.item.code;
      FocusManager2.requestFocus(host);
   }
}
