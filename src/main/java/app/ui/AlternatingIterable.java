package app.ui;

import java.util.Iterator;

/**
 * Iterable that keeps two reusable iterators over the same array, so nested loops allocate nothing
 * after the first call.
 */
public final class AlternatingIterable implements Iterable {
   public final Object[] items;
   public ArrayIter first;
   public ArrayIter second;


   public AlternatingIterable(Object[] items) {
      this.items = items;
   }

   // hands out whichever of the two iterators is idle, so one nested loop over the same items works
   @Override
   public final Iterator iterator() {
      if (this.first == null) {
         this.first = new ArrayIter(this.items);
         this.second = new ArrayIter(this.items);
      }

      ArrayIter iter;
      // At most one iterator is marked active at once; a third call while both loops are open
      // resets one of them.
      if(!(iter = this.first).canIterate) {
         iter.index = 0;
         iter.canIterate = true;
         this.second.canIterate = false;
      } else {
         iter = this.second;
         iter.index = 0;
         iter.canIterate = true;
         this.first.canIterate = false;
      }

      return iter;
   }
}
