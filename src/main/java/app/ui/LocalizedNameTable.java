/*
 * Abstract resource entry whose count and names come from a NumericParser table, which maps
 * indices to ids in the source owner's name list.
 */
package app.ui;

public abstract class LocalizedNameTable extends ResourceEntry {
   /**
    * Neither constructor assigns table, so it must be set before getCount or lookupName is called.
    */
   public NumericParser table;

   public LocalizedNameTable(ResourceEntry parent, String name, int index) {
      super(parent, name, index);
   }

   public LocalizedNameTable(ClassSource source) {
      super(source);
   }

   @Override
   public final int getCount() {
      return this.table.level;
   }

   @Override
   public final String lookupName(int index) {
      int resolved;
      // An index the table cannot resolve (-1) throws. A resolved id with no name falls back to
      // the inherited lookup.
      if ((resolved = this.table.resolveId(source.owner, index)) != -1) {
         String name;
         return (name = source.owner.nameAt(resolved)) != null ? name : super.lookupName(index);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }
}
