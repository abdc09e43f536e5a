/*
 * Item definition identified either by a numeric code with an empty label, or by a label with code
 * -1.
 */
package app.ui;

public final class ItemDef {
    public final byte category;
    public final int code;
    /**
     * The only mutable field, so a label can be set after construction.
     */
    public       String label;
    public final byte rarity;
    public final RewardDescriptor[] effects;

    public ItemDef(byte category, int code, byte rarity, RewardDescriptor... effects) {
        this.category = category;
        this.code = code;
        this.label = "";
        this.rarity = rarity;
        this.effects = effects;
    }
    public ItemDef(byte category, String label, byte rarity, RewardDescriptor... effects) {
        this.category = category;
        this.code = -1;
        this.label = label;
        this.rarity = rarity;
        this.effects = effects;
    }
}
