package app.ui;

import java.util.Collections;
import java.util.Map;

// claimed by text
/**
 * The code doesn't give this class: the default currency display info that DefaultLookup answers
 * when no data-backed provider loads. With no data, every name is the currency code itself and the
 * maps are empty.
 */
public final class LookupResult extends StateHolder4 {
    @Override
    public Defaults3 getOptions() {
        return Defaults3.DEFAULTS;
    }

    @Override
    public NamedEntry findByName(String name) {
        return null;
    }

    @Override
    public Map getValues() {
        return Collections.emptyMap();
    }

    @Override
    public String transformKey(String key) { return key; }

    @Override
    public String transformValue(String value) { return value; }

    @Override
    public String transformLabel(String value) { return value; }

    @Override
    public String transformTitle(String value) { return value; }

    @Override
    public String transformDescription(String value) { return value; }

    @Override
    public String transformPair(String a, String b) { return a; }

    @Override
    public Map getNames() { return Collections.emptyMap(); }

    @Override
    public Map getLabels() { return Collections.emptyMap(); }
}
