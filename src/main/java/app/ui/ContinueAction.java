package app.ui;

public final class ContinueAction implements Continuable {
   public final Descriptor2 state;
   public final ItemSlotWidget8 host;

   public ContinueAction(ItemSlotWidget8 host, Descriptor2 state) {
      this.host = host;
      this.state = state;
   }

   @Override
   public final void run() {
   }

   /**
    * Stores the chosen value as the item's amount in the same slot, as setDescriptor does for a
    * single level. It then sets the stack's owner as the tier and moves focus back to the host.
    */
   @Override
   public final void continueAt(int value) {
      short slotIndex = this.state.info.typeCode;
      this.host.setItem(this.state.info.flags, slotIndex, (short)value);
      ItemSlotWidget8 host;
      (host = this.host).tier = this.state.info.owner;
      FocusManager2.requestFocus(host);
   }
}
