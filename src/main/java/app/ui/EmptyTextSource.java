/*
 * A ZoneNameSource that knows no names. Every lookup returns null, every set or list query returns
 * an empty immutable collection, and loading does nothing. Because the class keeps no state, the
 * shared INSTANCE is enough, but callers must cope with the null results.
 */
package app.ui;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class EmptyTextSource extends ZoneNameSource {
    private static final long serialVersionUID = -995672072494349071L;
    /**
     * The shared instance; since no field beyond it exists, one instance serves every caller.
     */
    public static final EmptyTextSource INSTANCE = new EmptyTextSource();

    @Override
    public final String getReferenceId(String ns, String context) {
        return null;
    }

    @Override
    public final Set getAvailableIds(String pattern) {
        return Collections.emptySet();
    }

    @Override
    public final String getIdForDate(long date, String skeleton) {
        return null;
    }

    @Override
    public final void loadAllNames() {
    }

    @Override
    public final String getDisplayName(String name, com.ibm.icu.text.TimeZoneNames.NameType value) {
        return null;
    }

    @Override
    public final List find(CharSequence text, int coverage, EnumSet options) {
        return Collections.emptyList();
    }
}
