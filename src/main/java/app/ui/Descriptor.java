/*
 * Immutable record of a name, a label and an index, tied to an owning CodeTable.
 */
package app.ui;

public final class Descriptor {
   public final CodeTable owner;
   public final String name;
   public final String label;
   public final int index;

   public Descriptor(CodeTable owner, String name, String label, int index) {
      this.owner = owner;
      this.name = name;
      this.label = label;
      this.index = index;
   }
}
