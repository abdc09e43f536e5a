package app.ui;

import com.ibm.icu.impl.UResource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects ICU's unitQuantities table for UnitTables: each entry maps a unit's identifier to its
 * quantity, and the identifiers are kept in table order. The code doesn't give this class; this is
 * its plainest form from that caller, a sink of icu4j's resource reader.
 */
public final class UnitCollector extends UResource.Sink {
    public final HashMap map = new HashMap();
    public final ArrayList names = new ArrayList();

    @Override
    public final void put(UResource.Key key, UResource.Value value, boolean noFallback) {
        // The table is a list of one-entry tables, unit identifier to quantity.
        UResource.Array entries = value.getArray();
        for (int i = 0; entries.getValue(i, value); i++) {
            UResource.Table entry = value.getTable();
            for (int j = 0; entry.getKeyAndValue(j, key, value); j++) {
                String unit = key.toString();
                this.map.put(unit, value.getString());
                this.names.add(unit);
            }
        }
    }
}
