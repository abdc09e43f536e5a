package app.ui;

import java.util.ArrayList;

public final class TargetFilter extends Action
{

    public TargetFilter(ClauseKey context1)
    {
        super(context1);
    }

    @Override
    public final boolean execute(Entity entity, Card[] acomponent, RelationIndex index)
    {
        ArrayList arraylist = new ArrayList();
        for (Card card : acomponent) {
            Card card1;
            // Only cards whose owner holds an item (id of at least 1) whose legacy id matches one
            // of the two listed items are collected.
            if ((card1 = card) != null && card1.owner.getHeldItem() >= 1 && (Hashing.toLegacyId(card1.owner.getHeldItem()) == Hashing.toLegacyId((short) 5213) || Hashing.toLegacyId(card1.owner.getHeldItem()) == Hashing.toLegacyId((short) 5255))) {
                arraylist.add(card1.id);
            }
        }

        // True means nothing matched and nothing was recorded.
        if (arraylist.isEmpty())
            return true;
        // Matches are recorded under the entity id and this action's context.
        index.addEntries(entity.key, context, arraylist);
        return false;
    }
}
