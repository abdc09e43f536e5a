/*
 * Returns a new list of the BadgeState values in the shared entity map that are targetable. An
 * entity counts when its owner schedule is ALWAYS, or when the Tracker's pending entry for that
 * schedule is active.
 */
package app.ui;

import java.util.Collection;
import java.util.stream.Collectors;

public final class EntityQuery {
   public static final EntityQuery INSTANCE = new EntityQuery();
   public final IntMap entities = new IntMap();

   public static boolean isTargetable(BadgeState badge) {
      Schedule visibility;
      return (visibility = badge.owner) == Schedule.ALWAYS || Tracker.INSTANCE.pending.get(visibility).isActive();
   }

   public final Collection findTargets() {
      return (Collection)((Collection<BadgeState>) this.entities.values()).stream().filter(EntityQuery::isTargetable).collect(Collectors.toList());
   }
}
