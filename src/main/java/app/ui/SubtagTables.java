package app.ui;

import java.util.HashMap;

/**
 * The table LocaleAliasResolver reads (and doesn't use) while it splits a transformed-content
 * extension. The code doesn't give this class or fill the table: an empty map.
 */
public final class SubtagTables {
    public static final HashMap entries = new HashMap();

    private SubtagTables() {
    }
}
