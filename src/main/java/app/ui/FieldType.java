package app.ui;

/**
 * ItemTypeIndex's name for the rarities (Rarity2): the same constants, and values() as the enum
 * form of Rarity2.VALUES. The code doesn't give the class under this name.
 */
public final class FieldType {
    public static final Rarity2 COMMON = Rarity2.COMMON;
    public static final Rarity2 RARE = Rarity2.RARE;
    public static final Rarity2 EPIC = Rarity2.EPIC;
    public static final Rarity2 LEGENDARY = Rarity2.LEGENDARY;
    public static final Rarity2 MYTHIC = Rarity2.MYTHIC;
    public static final Rarity2 SPECIAL = Rarity2.SPECIAL;
    public static final Rarity2 PROMO = Rarity2.PROMO;
    public static final Rarity2 TOKEN = Rarity2.TOKEN;
    public static final Rarity2 ALTERNATE = Rarity2.ALTERNATE;
    public static final Rarity2 BONUS = Rarity2.BONUS;

    public static Rarity2[] values() {
        return Rarity2.VALUES.clone();
    }
}
