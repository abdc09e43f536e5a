/*
 * Orders IndexedRef values by their source field, delegating to an IndexedUnitComparator built
 * from the given conversion rates.
 */
package app.ui;

import java.util.Comparator;

import com.ibm.icu.impl.units.ConversionRates;

public final class ScoreComparator implements Comparator {
   public final IndexedUnitComparator sorter;

   public ScoreComparator(ConversionRates options) {
      this.sorter = new IndexedUnitComparator(options);
   }

   @Override
   public final int compare(Object a, Object b) {
      IndexedUnitComparator s = this.sorter;
      // Comparing anything other than IndexedRef fails with a ClassCastException.
      IndexedRef h1 = (IndexedRef) a;
      IndexedRef h2 = (IndexedRef) b;
      return s.compareUnits(h1.source, h2.source);
   }
}
