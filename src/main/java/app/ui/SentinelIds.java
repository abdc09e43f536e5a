/*
 * Shared CacheKey2 constants built from the longs -1 and -2.
 */
package app.ui;

public abstract class SentinelIds
{
    public static final CacheKey2 NO_ID = CacheKey2.of((long) -1);
    public static final CacheKey2 ANY_ID = CacheKey2.of((long) -2);

}
