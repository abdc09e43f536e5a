package app.ui;

/**
 * Orders entries by ascending rank and passes ties to the inherited comparator.
 */
public final class RankComparator extends AbComparator<RankedEntry> {
   public static final RankComparator INSTANCE2 = new RankComparator();

   @Override
   public final int compareElements(RankedEntry first, RankedEntry second) {
      short firstRank;
      short secondRank;
      // Subtracting two shorts as ints cannot overflow.
      return (firstRank = first.rankInfo.rank) != (secondRank = second.rankInfo.rank) ? firstRank - secondRank : comparator.compare(first, second);
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.compareElements((RankedEntry)first, (RankedEntry)second);
   }
}
