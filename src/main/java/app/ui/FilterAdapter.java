/*
 * A 200 by 24 badge that runs its own event handling first, then reports whether the filter
 * accepts the event.
 */
package app.ui;

public final class FilterAdapter extends Badge {

   public final FilterDelegate filter;


   public FilterAdapter(FilterDelegate filter) {
      super(200, 24);
      this.filter = filter;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      super.handleEvent(event);
      return this.filter.accepts(event);
   }
}
