/*
 * Iterator over an ObjectIntMap that also keeps the map in a field.
 */
package app.ui;

public final class WrappedQuery extends SlotIterator2 {
   public final ObjectIntMap query;

   public WrappedQuery(ObjectIntMap query) {
      super(query);
      this.query = query;
   }
}
