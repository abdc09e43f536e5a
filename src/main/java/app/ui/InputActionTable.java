/*
 * Maps action names to callbacks in a chained hash table. register resizes through ChainedHashNode
 * and pushes the new entry onto the head of its bucket. dispatch finds the name and runs the
 * callback only when the event type matches the entry's flag bits.
 */
package app.ui;

public final class InputActionTable {
   public RunnableEntry[] entries = new RunnableEntry[16];
   public int size;

   public final boolean dispatch(String name, Event2 event) {
      RunnableEntry entry;
      if ((entry = (RunnableEntry)ChainedHashNode.find(this.entries, name)) != null) {
         int type;
         // Type 10 needs bit 2. Type 9 needs bit 1, and a repeated type 9 also needs bit 4. Any
         // found name returns true, even when the callback is skipped.
         if ((type = event.type) == 10 && (entry.priority & 2) != 0 || type == 9 && (entry.priority & 1) != 0 && (!event.isRepeat() || (entry.priority & 4) != 0)) {
            entry.callback.run();
         }

         return true;
      } else {
         return false;
      }
   }

   public final void register(String name, Runnable callback, int flags) {
      RunnableEntry[] table = this.entries;
      // resize is given the size from before this insert.
      int previousSize = this.size++;
      this.entries = table = (RunnableEntry[])ChainedHashNode.resize(table, previousSize);
      RunnableEntry entry = new RunnableEntry(name, callback, flags);
      // Insert at the head of the bucket chain.
      int bucket = entry.hash & table.length - 1;
      entry.next = table[bucket];
      table[bucket] = entry;
   }
}
