package app.ui;

/**
 * Immutable result of a time zone name match, holding the name style, the zone id and how many
 * characters matched.
 */
public final class ZoneNameMatch {
    public final FormatStyle nameType;
    public final String zoneId;
    public final int matchLength;

    public ZoneNameMatch(FormatStyle nameType, String zoneId, int matchLength) {
        // Checked in this order, so a null nameType is reported before a null zoneId or a
        // non-positive length.
        if (nameType != null) {
            if (zoneId != null) {
                if (matchLength > 0) {
                    this.nameType = nameType;
                    this.zoneId = zoneId;
                    this.matchLength = matchLength;
                } else {
                    // A zero length is rejected as well as a negative one.
                    throw new IllegalArgumentException("matchLength must be positive value");
                }
            } else {
                throw new IllegalArgumentException("Either tzID or mzID must be available");
            }
        } else {
            throw new IllegalArgumentException("nameType is null");
        }
    }

    public final int getMatchLength() {
        return this.matchLength;
    }

    public final String getZoneId() {
        return this.zoneId;
    }

    public final FormatStyle getNameType() {
        return this.nameType;
    }

}
