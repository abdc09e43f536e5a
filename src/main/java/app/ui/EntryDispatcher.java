/*
 * When run, turns each stored entry-data record into a new entry that copies its key, label, index
 * and tooltip. For each entry it posts a registration task, bound to the owner's registry, to the
 * platform queue, one task per record in array order.
 */
package app.ui;

public final class EntryDispatcher implements Runnable {
   public final ConfigEntryData[] entries;
   public final EntryOwner owner;

   public EntryDispatcher(EntryOwner owner, ConfigEntryData[] entries) {
      this.owner = owner;
      this.entries = entries;
   }

   @Override
   public final void run() {
      ConfigEntryData[] entries;
      int length = (entries = this.entries).length;

      for (int i = 0; i < length; i++) {
         ConfigEntryData entryData = entries[i];
         // The result of getClass is discarded; the call throws NullPointerException when the
         // owner has no registry, before any entry for this record is built.
         this.owner.registry
            .getClass();
         ConfigEntry2 entry = new ConfigEntry2();
         entry.owner = entryData.key;
         entry.label = entryData.label;
         entry.index = entryData.index;
         entry.tooltip = entryData.tooltip;
         ServiceRegistry.platformInfo.post(new RegisterEntryTask(this.owner.registry, entry));
      }
   }
}
