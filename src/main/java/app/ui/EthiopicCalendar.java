package app.ui;

/** Ethiopic calendar, in either the standard or the Amete Alem variant. */
public final class EthiopicCalendar extends Calendar {

    private static final long serialVersionUID = -2438495771339315608L;

    /** Calendar variant: {@code 0} for standard Ethiopic, {@code 1} for Amete Alem. */
    public int variant = 0;

    /** Creates a new Ethiopic calendar. */
    public EthiopicCalendar(final TimeZoneSource tz, final LocaleHolder c) {
        super(tz, c);
        this.setVariant(c);
    }

    @Override
    public final String getType() {
        return this.isAmeteAlem() ? "ethiopic-amete-alem" : "ethiopic";
    }

    /** Returns {@code true} if this is the Amete Alem variant. */
    public final boolean isAmeteAlem() {
        return this.variant == 1;
    }

    @Override
    public final int getDefaultYear() {
        // When field 19 holds 19, its value is used as the year directly and the era is ignored.
        if (this.readField(19, 1) == 19)
            return this.readValue(19, 1);
        else if (this.isAmeteAlem() || this.readValue(0, 1) == 1) {
            return this.readValue(1, 1);
        } else {
            // Standard variant outside era 1: shift by 5500 years
            return this.readValue(1, 1) - 5500;
        }
    }

    @Override
    public final int getYearNumber(final int era) {
        if (this.isAmeteAlem()) {
            return 0;
        } else {
            // Amete Alem has a single era, 0; standard maps non-positive eras to 0 and positive
            // ones to 1.
            return era <= 0 ? 0 : 1;
        }
    }

    @Override
    public final int getEraNumber(final int era) {
        if (this.isAmeteAlem())
            return era;
        else if (era <= 0)
            return era + 5500;

        return era;
    }

    @Override
    public final int getMaxYear() { return 8; }

    @Override
    public final int getOffset() {
        // The two variants use different epoch values.
        if (this.isAmeteAlem())
            return -285019;
        else
            return 1723856;
    }

    @Override
    public final int getTableValue(final int field, final int month) {
        // Amete Alem always yields 0 for field 0, whatever the month.
        if (this.isAmeteAlem() && field == 0)
            return 0;

        return monthTable[field][month];
    }

    /** Sets the variant to 1 when the calendar type is "ethiopic-amete-alem", else to 0. */
    public final void setVariant(final LocaleHolder c) {
        // Any other or missing type gives the standard variant.
        this.variant = "ethiopic-amete-alem".equals(c.getSetting("calendar")) ? 1 : 0;
    }
}
