/*
 * Holds a DayPeriodRules array, a current index starting at -1, and a raw HashMap.
 */
package app.ui;

import java.util.HashMap;

public final class EntryCache {
    public int currentIndex = -1;
    public DayPeriodRules[] entries;
    public final HashMap cache = new HashMap();
}
