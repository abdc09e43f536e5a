/*
 * Decodes a one-byte id into a ValueKind in read, then in apply makes sure the client has a
 * spell-slot entry at that kind's slot and sets the kind as the current region; read must run
 * first, since apply uses the decoded value.
 */
package app.ui;

public final class ActionStateRestorer extends BaseRecord {

   public ValueKind pendingAction;

   public ActionStateRestorer() {
      super();
   }

   @Override
   public final void read() {
      byte i = reader.get();
      ValueKind s1 = (ValueKind)ValueKind.BY_ID.get(i);
      this.pendingAction = Lookups.require(s1, ValueKind.class, i);
   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      ValueKind action = this.pendingAction;
      if (client.spellSlots[action.slot] == null) {
         client.spellSlots[action.slot] = new ConnectionRegistry(ConnectionRegistry.EMPTY);
      }

      client.currentRegion = action;
   }
}
