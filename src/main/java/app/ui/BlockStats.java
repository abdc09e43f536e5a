/*
 * Holds three final byte attributes and an array of text specs, exposed through getters; the
 * getter returns the stored array reference, so callers share it.
 */
package app.ui;

public final class BlockStats {
    public final byte type;
    public final byte rarity;
    public final byte tier;
    public final TextSpec[] children;

    public BlockStats(byte type, byte rarity, byte tier, TextSpec[] children) {
        this.type = type;
        this.rarity = rarity;
        this.tier = tier;
        this.children = children;
    }

    public final byte getType() {
        return this.type;
    }

    public final byte getRarity() {
        return this.rarity;
    }

    public final byte getTier() {
        return this.tier;
    }

    public final TextSpec[] getChildren() {
        return this.children;
    }
}
