package app.ui;

// claimed by text
/**
 * The filter of a currency-information query (ReflectionFormatter.emptyList takes one): a region,
 * a currency code (null for any), a date range in milliseconds, and whether only legal tender
 * counts (NameResolver builds them).
 */
public final class SourceDescriptor {
    public final String region;
    public final String currency;
    public final long from;
    public final long to;
    public final boolean tenderOnly;

    public SourceDescriptor(String region, String currency, long from, long to, boolean tenderOnly) {
        this.region = region;
        this.currency = currency;
        this.from = from;
        this.to = to;
        this.tenderOnly = tenderOnly;
    }
}
