/*
 * Picks one descriptor from each group an iterator yields and queues the choice, with the group's
 * number i, in pending. A descriptor whose aliases contain the name wins at once; otherwise the
 * first descriptor without aliases, else the first aliased one, is used, after filtering by types
 * when types is set.
 */
package app.ui;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;

public final class ZoneNameResolver implements ItemVisitor
{
    public final String name;
    public LinkedList pending;
    public final EnumSet types;

    public ZoneNameResolver(String name, EnumSet types) {
        this.types = types;
        assert name != null;
        this.name = name;
    }

    @Override
    public final void accept(int i, Iterator it) {
        boolean found = false;
        Descriptor3 first = null;
        while(it.hasNext()) {
            Descriptor3 desc = (Descriptor3) it.next();
            EnumSet types;
            if ((types = this.types) != null) {
                if (!types.contains(desc.kind)) continue;
            }
            String[] aliases;
            if ((aliases = desc.aliases) == null) {
                // The first entry without aliases replaces any earlier non-matching one
                if (found ^ true) {
                    found = true;
                    first = desc;
                }
                continue;
            }
            boolean flag = false;
            for (String name: aliases) {
                if (this.name.equals(name)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                found = true;
                first = desc;
                break;
            }
            if (first == null) {
                first = desc;
            }
        }

        if (first != null) {
            FormatStyle kind = first.kind;
            // A short standard or daylight pick becomes SHORT_GENERIC only when it is enabled and
            // both short kinds are allowed, which a null types set counts as.
            if ((first.enabled) &&
                ( kind == FormatStyle.SHORT_STANDARD
                ||kind == FormatStyle.SHORT_DAYLIGHT) &&
                (this.types == null || (this.types.contains(FormatStyle.SHORT_STANDARD) && this.types.contains(FormatStyle.SHORT_DAYLIGHT)))) {
                kind = FormatStyle.SHORT_GENERIC;
            }
            ZoneNameMatch match = new ZoneNameMatch(kind, first.title, i);
            // Nothing is queued for a group where every descriptor was filtered out; the list is
            // created on the first queued match.
            if (this.pending == null) {
                this.pending = new LinkedList<>();
            }
            this.pending.add(match);
        }
    }
}
