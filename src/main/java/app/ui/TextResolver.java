/*
 * Resolves short keys to display names, using a shared INSTANCE that holds five per-type
 * EventQueue tables. key / 512 picks the source: the card catalog for 18 and 19, the item registry
 * for 0 and 21, and otherwise the handler table for the type.
 */
package app.ui;

public final class TextResolver {
   public static final TextResolver INSTANCE = new TextResolver();
   public final ValueTable[] handlers = new EventQueue[5];

   public TextResolver() {
      for (int i = 0; i < this.handlers.length; i++) {
         this.handlers[i] = new EventQueue();
      }
   }

   public final String resolveText(byte type, short key) {
      int proto = key / 512;
      String value;
      if (proto == 19 || proto == 18) {
         CardDefinition card = (CardDefinition)Catalog.getInstance().cards.get((short)(key % 512));
         // A missing card or item shows as "???".
         return card == null ? "???" : Text.localize(card.nameId);
      } else {
         if (proto != 0 && proto != 21) {
            // This lookup uses the full key, not key % 512, and type must be between 0 and 4 to
            // index the handler tables.
            value = (String)this.handlers[type].getValue(key);
         } else {
            Definition def = Registry.getInstance().itemsById.get((short)(key % 512));
            value = def == null ? "???" : def.getName(false);
         }

         return value;
      }
   }

   public final String resolveTexts(byte type, short[] keys) {
      StringBuilder sb = new StringBuilder();

      for (int i = 0; i < keys.length; i++) {
         // Non-positive keys are skipped, and index 3 starts a new line instead of adding a space:
         // keys {5, 0, 7, 9} with names A, B, C give "A B\nC".
         if (keys[i] > 0) {
            if (i == 3) {
               sb.append("\n");
            } else if (sb.length() > 0) {
               sb.append(" ");
            }

            sb.append(this.resolveText(type, keys[i]));
         }
      }

      return sb.toString();
   }
}
