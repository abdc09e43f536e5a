/*
 * Couples a string key with a map of values. The constructor takes a HashMap but exposes it only
 * through a raw Map field.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class NamedTable2 {
    public final String key;
    public final Map valueMap;

    public NamedTable2(String key, HashMap valueMap) {
        this.key = key;
        this.valueMap = valueMap;
    }

    public final String getKey() {
        return key;
    }
}
