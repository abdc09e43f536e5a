package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;

/**
 * The metazones a zone id maps to over time, the other way round from MetaZoneLoader (TimeZoneData
 * keeps one of each): the zone's rows of the metaZones table's metazoneInfo, each row the metazone
 * id and, where given, the dates it holds from and to. The code doesn't give this class.
 */
public final class ZoneIdCache extends Transformer {
    @Override
    public final Object compute(Object key, Object data) {
        String zoneId = (String) key;
        ResourceBundleLoader info = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "metaZones").getSubBundle("metazoneInfo");
        List rows;
        try {
            // The table keys zone ids with ':' in place of '/'.
            ResourceBundleLoader zone = info.getSubBundle(zoneId.replace('/', ':'));
            rows = new ArrayList(zone.size());
            for (int i = 0; i < zone.size(); i++) {
                ResourceBundleLoader row = zone.getChild(i);
                String[] fields = new String[row.size()];
                for (int j = 0; j < fields.length; j++) {
                    fields[j] = row.getString(j);
                }
                rows.add(fields);
            }
        } catch (MissingResourceException e) {
            rows = Collections.emptyList();
        }
        return rows;
    }
}
