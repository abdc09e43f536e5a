/*
 * Passes when no two cards share a type key; otherwise it records the clashing card ids for the
 * entity in the relation index and fails.
 */
package app.ui;

import java.util.HashSet;

public final class UniqueItemChecker extends Action {

    public UniqueItemChecker(ClauseKey key) {
        super(key);
    }

    @Override
    public final boolean execute(Entity entity, Card[] cards, RelationIndex index) {
        HashSet indices = new HashSet();
        EventQueue groupMap = new EventQueue();

        // collects every card whose type key is shared with another card
        for (Card card : cards) {
            if (card == null || card.owner.getTypeId() < 1) continue;
            short idx = Hashing.toLegacyId(card.owner.getTypeId());
            // The map keeps the first card id per key. For cards A, B and C all sharing key 5, the
            // loop adds A and B, then C and A again, and the set ends with A, B, C.
            if (groupMap.containsKey(idx)) {
                indices.add(card.id);
                CacheKey2 dupeIdx = (CacheKey2) groupMap.get(idx);
                indices.add(dupeIdx);
            } else {
                groupMap.put(idx, card.id);
            }
        }

        if (indices.isEmpty()) {
            return true;
        }
        index.addEntries(entity.id, context, indices);
        return false;
    }
}
