package app.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

/** Loads each locale's plural rules from ICU's "plurals" data, parsing each rule set once. */
public final class RuleLoader {
    public static final RuleLoader INSTANCE = new RuleLoader();

    private final Map<String, PluralRuleSet> rulesBySet = new HashMap<>();

    /**
     * The rules for a locale or the nearest parent that has some, type 0 for counts ("1 item"),
     * 1 for ordinals ("1st"); null when there are none.
     */
    public synchronized PluralRuleSet rulesFor(LocaleHolder locale, int type) {
        ResourceBundleLoader plurals = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "plurals");
        ResourceBundleLoader locales = plurals.getChild(type == 0 ? "locales" : "locales_ordinals");
        String setId = null;
        for (String id = locale.getBaseName(); setId == null; id = LocaleHolder.parentOf(id)) {
            if (id.isEmpty()) {
                return null;
            }
            try {
                setId = locales.getChild(id).getString();
            } catch (MissingResourceException e) {
                // try the parent locale
            }
        }
        PluralRuleSet rules = rulesBySet.get(setId);
        if (rules == null) {
            ResourceBundleLoader set = plurals.getChild("rules").getChild(setId);
            StringBuilder description = new StringBuilder();
            for (int i = 0; i < set.size(); i++) {
                ResourceBundleLoader rule = set.getChild(i);
                description.append(rule.getKey()).append(':').append(rule.getString()).append(';');
            }
            rules = PluralRuleSet.parse(description.toString());
            rulesBySet.put(setId, rules);
        }
        return rules;
    }
}
