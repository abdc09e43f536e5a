/*
 * Pairs a CacheKey2 owner with a fixed short code, which getCode returns.
 */
package app.ui;

public final class ItemEntry2 {
    public final CacheKey2 owner;
    public final short code;

    public ItemEntry2(CacheKey2 owner, short code) {
        this.owner = owner;
        this.code = code;
    }

    public final short getCode() {
        return this.code;
    }
}
