/*
 * Orders items by info.currentHp ascending and falls back to comparator on ties.
 */
package app.ui;

public final class RankComparator extends AbComparator<Item2> {
   public static final RankComparator INSTANCE2 = new RankComparator();

   @Override
   public final int compareElements(Item2 first, Item2 second) {
      short firstRank;
      short secondRank;
      // Subtracting two shorts cannot overflow an int, so the sign of the difference is exact.
      return (firstRank = first.info.currentHp) != (secondRank = second.info.currentHp) ? firstRank - secondRank : comparator.compare(first, second);
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.compareElements((Item2)first, (Item2)second);
   }
}
