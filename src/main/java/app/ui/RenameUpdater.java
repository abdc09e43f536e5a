/*
 * Message record that reads a target id and a new name, then applies the name wherever that id is
 * found: the player entity, the party member, and the owner of the quest-log entry.
 */
package app.ui;

public final class RenameUpdater extends BaseRecord {
   public CacheKey2 targetKey;
   public String newName;

   @Override
   public final void read() {
      // Fields are read in wire order, id first and then the string. read() must run before
      // apply().
      this.targetKey = this.readObjectId();
      this.newName = this.readString();
   }

   @Override
   public final void apply() {
      Entity entity;
      if ((entity = this.getAttachment().entityManager.findPlayer(this.targetKey)) != null) {
         entity.label = this.newName;
      }

      PartyState party;
      SortableItem item;
      if ((party = this.getAttachment().partyState) != null && (item = party.find(this.targetKey)) != null) {
         String name = this.newName;
         item.handle.label = name;
         // Marks the party as dirty so the changed member label is picked up.
         party.dirty = true;
      }

      QuestLog questLog = this.getAttachment().questLog;
      PrioritizedItem entry;
      if ((entry = (PrioritizedItem)questLog.entries.get(this.targetKey)) != null) {
         entry.owner.label = this.newName;
      }

   }
}
