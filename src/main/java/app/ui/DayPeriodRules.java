/*
 * Looks up per-locale rules that assign a day period to each of the 24 hours, and finds a period's
 * midpoint hour. The static block fills a shared EntryCache from the "dayPeriods" bundle in two
 * passes. forLocale resolves a locale to one of those cached rule sets by walking its parent
 * chain. midpointHour scans periodsByHour for a period's start and end.
 */
package app.ui;

import com.ibm.icu.impl.DayPeriodRules.DayPeriod;

public final class DayPeriodRules
{
    public static final EntryCache RULES;
    /**
     * One entry per hour, indexed 0 to 23.
     */
    public final DayPeriod[] periodsByHour;
    public boolean hasMidnight;
    public boolean hasNoon;
    public DayPeriodRules() {
        this.hasMidnight = false;
        this.hasNoon = false;
        this.periodsByHour = new DayPeriod[24];
    }
    
    /**
     * Returns null when no locale on the chain, ending at the last non-empty parent, has a cached
     * index, or when that index has no entry.
     */
    public static DayPeriodRules forLocale(final LocaleHolder locale) {
        String s;
        if ((s = LocaleHolder.baseName(locale.localeId)).isEmpty()) {
            s = "root";
        }
        // walk up the locale fallback chain until a rule set is found
        Integer index = null;
        // The loop stops as soon as a lookup hits or the canonical parent name is empty.
        while (index == null && (index = (Integer)DayPeriodRules.RULES.cache.get(s)) == null && !(s = LocaleHolder.canonical(LocaleHolder.parentOf(s))).isEmpty()) {}
        if (index != null) {
            final DayPeriodRules dayPeriodRules;
            if ((dayPeriodRules = DayPeriodRules.RULES.entries[index]) != null) {
                return dayPeriodRules;
            }
        }
        return null;
    }
    /**
     * n must be 0 to 23, or the array access throws.
     */
    public final DayPeriod periodAt(final int n) {
        return this.periodsByHour[n];
    }
    /**
     * For example, a period over hours 21 to 23 and 0 to 5 starts at 21 and ends at 6. (21 + 6) /
     * 2 = 13.5, plus 12 is 25.5, minus 24 gives 1.5. MIDNIGHT gives 0.0 and NOON gives 12.0.
     */
    public final double midpointHour(final DayPeriod dayPeriod) {
        int n;
        if (dayPeriod == DayPeriod.MIDNIGHT) {
            n = 0;
        }
        else if (dayPeriod == DayPeriod.NOON) {
            n = 12;
        }
        else {
            // a period covering both hour 0 and hour 23 wraps around midnight
            if (this.periodsByHour[0] == dayPeriod && this.periodsByHour[23] == dayPeriod) {
                // The scan walks back from 22 to the first hour outside the period, so the start
                // is the hour after the gap.
                int n2 = 22;
                while (true) {
                    if (n2 >= 1) {
                        if (this.periodsByHour[n2] != dayPeriod) {
                            n = n2 + 1;
                            break;
                        }
                        --n2;
                    }
                    else {
                        n = -1;
                        break;
                    }
                }
            }
            else {
                // In the non-wrapping case the start is the first hour held by the period.
                int n3 = 0;
                while (true) {
                    if (n3 <= 23) {
                        if (this.periodsByHour[n3] == dayPeriod) {
                            n = n3;
                            break;
                        }
                        ++n3;
                    }
                    else {
                        n = -1;
                        break;
                    }
                }
            }
        }
        if (n != -1) {
            int n4;
            if (dayPeriod == DayPeriod.MIDNIGHT) {
                n4 = 0;
            }
            else if (dayPeriod == DayPeriod.NOON) {
                n4 = 12;
            }
            else if (this.periodsByHour[0] == dayPeriod && this.periodsByHour[23] == dayPeriod) {
                n4 = -1;
                for (int i = 1; i <= 22; ++i) {
                    if (this.periodsByHour[i] != dayPeriod) {
                        n4 = i;
                        break;
                    }
                }
            }
            else {
                // Otherwise the end is one past the last hour held by the period, so hours 6 to 11
                // end at 12.
                n4 = -1;
                for (int j = 23; j >= 0; --j) {
                    if (this.periodsByHour[j] == dayPeriod) {
                        n4 = j + 1;
                        break;
                    }
                }
            }
            if (n4 != -1) {
                double n5 = (n + n4) / 2.0;
                // start > end only for a wrapped span. Adding 12 moves the plain average across
                // midnight, and values of 24 or more are brought back under 24.
                if (n > n4 && (n5 += 12.0) >= 24.0) {
                    n5 -= 24.0;
                }
                return n5;
            }
        }
        // Reached when the period holds no hour, or holds all 24 hours so no gap exists.
        throw new IllegalArgumentException();
    }
    public final boolean getHasMidnight() {
        return this.hasMidnight;
    }
    public final boolean getHasNoon() {
        return this.hasNoon;
    }
    
    static {
        final EntryCache entryCache = new EntryCache();
        final ResourceBundleLoader bundle = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "dayPeriods");
        // first pass counts the rule sets, second pass fills them in
        bundle.visitAll("rules", new RuleSetCountSink(entryCache));
        // The array is sized one past the currentIndex the counting pass leaves behind, so that
        // index is valid for the filling pass.
        entryCache.entries = new DayPeriodRules[entryCache.currentIndex + 1];
        bundle.visitAll("", new RuleSetDataSink(entryCache));
        RULES = entryCache;
    }
}
