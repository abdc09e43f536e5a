package app.ui;

import com.ibm.icu.impl.DayPeriodRules.DayPeriod;
import java.util.Locale;

/**
 * The code doesn't give this class: the second pass of DayPeriodRules' loading. From the root of
 * the dayPeriods data it maps each locale of "locales" to its set number, and builds the rules of
 * each set of "rules": a period "at" 00:00 or 12:00 marks midnight or noon, a period "from" one
 * hour "before" another fills the hours between (wrapping past midnight).
 */
public final class RuleSetDataSink extends Visitor {
    public final EntryCache cache;

    public RuleSetDataSink(EntryCache cache) {
        this.cache = cache;
    }

    /** "set12" gives 12. */
    static int setNumber(String key) {
        return Integer.parseInt(key.substring(3));
    }

    /** "06:00" gives 6, "24:00" 24; only whole hours occur. */
    static int hourOf(String time) {
        return Integer.parseInt(time.substring(0, time.indexOf(':')));
    }

    @Override
    public void handle(Scope scope, Node2 node, boolean flag) {
        Cursor root = node.cursor();
        for (int i = 0; root.writeEntry(i, scope, node); i++) {
            String name = scope.toString();
            if (name.equals("locales")) {
                Cursor locales = node.cursor();
                for (int j = 0; locales.writeEntry(j, scope, node); j++) {
                    cache.cache.put(scope.toString(), setNumber(node.readValue()));
                }
            } else if (name.equals("rules")) {
                Cursor sets = node.cursor();
                for (int j = 0; sets.writeEntry(j, scope, node); j++) {
                    DayPeriodRules rules = new DayPeriodRules();
                    cache.entries[setNumber(scope.toString())] = rules;
                    readSet(rules, node.cursor(), scope, node);
                }
            }
        }
    }

    static void readSet(DayPeriodRules rules, Cursor periods, Scope scope, Node2 node) {
        for (int k = 0; periods.writeEntry(k, scope, node); k++) {
            DayPeriod period = DayPeriod.valueOf(scope.toString().toUpperCase(Locale.ROOT));
            Cursor cutoffs = node.cursor();
            int from = -1, before = -1;
            for (int m = 0; cutoffs.writeEntry(m, scope, node); m++) {
                String kind = scope.toString();
                int hour = hourOf(node.readStrings()[0]);
                if (kind.equals("at")) {
                    if (hour == 0) rules.hasMidnight = true;
                    else if (hour == 12) rules.hasNoon = true;
                } else if (kind.equals("from")) {
                    from = hour;
                } else if (kind.equals("before")) {
                    // "24:00" ends a period at midnight
                    before = hour % 24;
                }
            }
            if (from >= 0 && before >= 0) {
                for (int h = from; ; h = (h + 1) % 24) {
                    rules.periodsByHour[h] = period;
                    if ((h + 1) % 24 == before) break;
                }
            }
        }
    }
}
