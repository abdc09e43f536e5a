/*
 * Reads a Card in read(), then in apply() adds it to the attachment's slot collection for the card
 * owner's location. The location's mapped ordinal decides whether the add happens at once, is
 * deferred to an open stage, or also sends a change notice.
 */
package app.ui;

public final class ActionResolver extends BaseMessage {
   public Card request;

   @Override
   public final void read() {
      this.request = new Card(this.readColumnDef(true));
   }

   @Override
   public final void apply() {
      // When the attachment has no collection for this location, apply does nothing.
      SlotCollection inventory = this.getAttachment().getSlot(this.request.owner.metLocation);
      if (inventory != null) {
         // Any mapped value outside 1 to 9 throws IllegalArgumentException.
         switch (ConfigOrdinalMap.ordinalIndex[this.request.owner.metLocation.index]) {
            case 1:
               if (GameGlobals.stageHolder != null && !GameGlobals.stageHolder.closed) {
                  // The queued TargetUpdater carries this message and the collection, and the
                  // return skips the immediate add.
                  GameGlobals.stageHolder.pendingMessages.add(new TargetUpdater(this, inventory));
                  return;
               }
               // without an open stage the request is added right away
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
               inventory.add(this.request);
               break;
            case 9:
               inventory.add(this.request);
               // Notifies only when exactly one slot is present after the add.
               if (inventory.slots.size() == 1) {
                  this.getAttachment().notifier.notifyChanged();
               }
               break;
            default:
               throw new IllegalArgumentException();
         }
      }
   }
}
