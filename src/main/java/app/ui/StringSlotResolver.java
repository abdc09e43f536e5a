/*
 * Fills FieldDisplayNames from scopes. The scope name is matched against every prefix-plus-suffix
 * string, the node's "dn" value is found, and it is stored in the matching row and column only if
 * that cell is still empty.
 */
package app.ui;

public final class StringSlotResolver extends Visitor {
   public final FieldDisplayNames bytes;

   public StringSlotResolver(FieldDisplayNames table) {
      this.bytes = table;
   }

   @Override
   public final void handle(Scope scope, Node2 node, boolean flag) {
      int slot = -1;

      // Find the first prefix/suffix combination the scope matches
      search:
      for(int prefix = 0; prefix < FieldDisplayNames.PREFIXES.length; ++prefix) {
         for(int column = 0; column < NameWidth.COUNT; ++column) {
            if(scope.contentEquals(FieldDisplayNames.PREFIXES[prefix].concat(FieldDisplayNames.SUFFIXES[column].suffix))) {
               slot = prefix * NameWidth.COUNT + column;
               break search;
            }
         }
      }

      if(slot != -1) {
         int row = slot / NameWidth.COUNT;
         slot %= NameWidth.COUNT;
         NameWidth columnType = FieldDisplayNames.SUFFIXES[slot];
         Cursor context = node.cursor();
         // An existing value is never overwritten. invalidate runs even when the row falls outside
         // 0 to 15, and such rows are not stored.
         if(context.findValue("dn", node) && this.bytes.get(row, columnType) == null) {
            FieldDisplayNames table = this.bytes;
            String value = node.toString();
            table.invalidate();
            if(row < 16 && row >= 0) {
               table.values[row][columnType.ordinal()] = value;
            }

         }
      }
   }
}
