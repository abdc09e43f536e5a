package app.ui;

import java.util.ArrayList;
import java.util.List;

// claimed by data
/** One zone's entry table from section 5 of data/data.pak, kept in Registry3.state by zone id. */
public final class ZoneBuilder {
    public final short zoneId;
    public final List<ZoneEntry> entries = new ArrayList<>();

    public ZoneBuilder(short zoneId) {
        this.zoneId = zoneId;
    }
}
