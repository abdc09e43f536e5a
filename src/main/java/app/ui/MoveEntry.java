package app.ui;

/**
 * One move of the move tutor list (Task3): its definition, whether it may be chosen, and its place
 * in the list the server sent, which is what a choice sends back. The list shows the moves by name.
 */
public final class MoveEntry implements Comparable<MoveEntry> {
   public final CardDefinition move;
   public final boolean enabled;
   public final int index;
   /** The entry's button in Task3's sorted list (ItemInfoUpdater focuses it). */
   public int buttonIndex;

   public MoveEntry(CardDefinition move, boolean enabled, int index) {
      this.move = move;
      this.enabled = enabled;
      this.index = index;
   }

   @Override
   public int compareTo(MoveEntry other) {
      return CardDefinition.NAME_ORDER.compare(this.move, other.move);
   }
}
