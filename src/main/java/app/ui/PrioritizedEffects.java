/*
 * Holds a priority together with its effect descriptors.
 */
package app.ui;

public final class PrioritizedEffects implements Comparable<PrioritizedEffects>{
   public final int priority;
   public final RewardDescriptor[] effects;

   public PrioritizedEffects(int priority, RewardDescriptor... effects) {
      this.priority = priority;
      this.effects = effects;
   }

   @Override
   public final int compareTo(PrioritizedEffects other) {
      // Orders by ascending priority: priority 2 sorts before 5 because 2 - 5 is negative.
      return this.priority - other.priority;
   }
}
