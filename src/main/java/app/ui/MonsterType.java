package app.ui;

import java.util.Locale;

/**
 * The type of a monster or a move (Unit.primaryType, CardDefinition.baseType, a type override).
 * The battle files call it EffectKind, a name the item kind holds (AddonUtils); ElementalBackdrop
 * calls it the caster's element. Only the types the code names are here. The code gives neither
 * the wire codes nor the text ids: the code is the ordinal and nameId is -1 (no text) until those
 * values are known. typeName is the lower-case name that effect folders use ("special/type_x",
 * "<type>/33").
 */
public enum MonsterType {
    NONE,
    NORMAL,
    FIGHTING,
    FLYING,
    GROUND,
    ROCK,
    GHOST,
    FIRE,
    WATER,
    GRASS,
    PSYCHIC,
    ICE,
    DARK,
    QUESTIONQUESTIONQUESTION;

    public static final MonsterType[] VALUES = values();

    public final byte code = (byte) ordinal();
    /** The type's place in a type chart row (BattleScreen2's damage preview). */
    public final int index = ordinal();
    /** LayerComparator sorts the move table's type column by it; the code gives no other order, so the type's place. */
    public final int rank = ordinal();
    /** This type's chart row (damage multiplier by defending type's index); the code gives no values, so it is empty and every type counts as neutral 1.0. */
    public final double[] effectiveness = new double[0];
    public final int nameId = -1;
    public final String typeName = name().toLowerCase(Locale.ENGLISH);
    /** EggScreen's key of the type's egg-shell sheet in Sprites.get; the code gives no other, so the type's code. */
    public final int sheetKey = ordinal();
    /** The type's badge region in the theme atlas (OverlayFactory); the code doesn't give the art's names, so it is the type's name. */
    public final String regionId = this.typeName;

    public final String getLabel() {
        return nameId < 0 ? name() : Text.get(nameId);
    }

    /**
     * ItemRegistry2's icon id for a move disc of this type (an Item's forcedLevel). The code doesn't
     * give those sprite ids: -1 lets Item.computeLevel fall back to the item's own id.
     */
    public final short build() {
        return -1;
    }

    public static MonsterType fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : Lookups.require(null, MonsterType.class, code);
    }
}
