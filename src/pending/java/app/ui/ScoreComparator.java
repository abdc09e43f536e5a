package app.ui;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
   public final SortKeyComparator sorter;

   public ScoreComparator(Options options) {
      this.sorter = new SortKeyComparator(options);
   }

   @Override
   public final int compare(Object a, Object b) {
      SortKeyComparator s = this.sorter;
      IndexedRef h1 = (IndexedRef) a;
      IndexedRef h2 = (IndexedRef) b;
      return s.compareValues(h1.source, h2.source);
   }
}
