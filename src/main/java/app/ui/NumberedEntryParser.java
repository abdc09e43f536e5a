/*
 * Visitor that adds each numbered entry read from a node into a NumberedTable, keeping the first
 * entry stored for any id.
 */
package app.ui;

import java.util.Iterator;

public final class NumberedEntryParser extends Visitor {

    public final NumberedTable entries;

    public NumberedEntryParser(NumberedTable entries) {
        this.entries = entries;
    }

    @Override
    public final void handle(Scope scope, Node2 s, boolean repr) {
        if (s.getType() == 3)
            return;

        var matcher = s.cursor();

        // writeEntry fills scope for index i, and false ends the loop; the scope text must parse
        // as an integer id.
        for (int i = 0; matcher.writeEntry(i, scope, s); i++) {
            int id;
            String name;
            try {
                id = Integer.parseInt(scope.toString());
            } catch (NumberFormatException e) {
                // A non-numeric id stops the whole node, not just this entry.
                return;
            }

            if (entries.items == null)
                entries.load();

            name = null;
            Iterator iterator = entries.items.iterator();
            while (iterator.hasNext()) {
                var existing = (NumberedTable.Entry) iterator.next();
                if (existing.key == id) {
                    name = existing.name;
                    break;
                }
            }

            // Ids already present keep their stored entry; only new ids get s.readValue().
            if (name == null) {
                var entry = new NumberedTable.Entry(id, s.readValue());
                entries.items.add(entry);
            }
        }
    }
}
