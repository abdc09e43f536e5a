/*
 * Checks a group of cards for two or more that share a definition, counting a definition that has
 * a base as that base. It returns true when all are distinct. Otherwise it records the key of
 * every clashing card under the source entity's key in the relation index and returns false.
 */
package app.ui;

import java.util.HashMap;
import java.util.HashSet;

public final class DuplicateTargetFilter extends Action {
   public DuplicateTargetFilter(ClauseKey handle) {
      super(handle);
   }

   @Override
   public final boolean execute(Entity source, Card[] cards, RelationIndex relations) {
      HashSet duplicates = new HashSet();
      HashMap seen = new HashMap();
      Card[] all = cards;
      int count = cards.length;

      for(int i = 0; i < count; ++i) {
         Card card = all[i];
         // Null slots in the cards array are skipped, not treated as errors.
         if (card != null) {
            Definition definition = card.baseInfo;
            Definition baseForm = definition.base;
            // Variants collapse to their base, so two forms of one base count as a clash.
            if (baseForm != null) {
               definition = baseForm;
            }

            if (seen.containsKey(definition)) {
               duplicates.add(card.key);
               // Adds the first card seen with this definition as well; the set keeps it from
               // being listed twice when three or more cards clash.
               duplicates.add((CacheKey2)seen.get(definition));
            } else {
               seen.put(definition, card.key);
            }
         }
      }

      if (duplicates.isEmpty()) {
         return true;
      } else {
         relations.addEntries(source.key, this.context, duplicates);
         return false;
      }
   }
}
