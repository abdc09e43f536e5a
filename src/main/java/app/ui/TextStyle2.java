/*
 * Describes a text style as seven part values plus a changeable name id and hidden flag, and
 * provides a fixed set of shared styles. toFallback derives a reduced style that keeps family,
 * variant and slant, resets the locale, and trims script, stretch and features; hidden styles come
 * back unchanged. getDisplayName picks its text by the name id when that id is positive, and
 * otherwise by the family's text id.
 */
package app.ui;

public final class TextStyle2 {
    /**
     * Baseline style with the DEFAULT script and locale and Rarity2.NONE_ARRAY as its features.
     */
    public static final TextStyle2 DEFAULT_STYLE = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.NONE, Kind.FIRST, RoutineKind.DEFAULT, LocaleKind.DEFAULT, Rarity2.NONE_ARRAY);
    public static final TextStyle2 ALT_STYLE_1 = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.NONE, Kind.FIRST, RoutineKind.STYLE_1, LocaleKind.DEFAULT, Rarity2.BASE_SET);
    /**
     * Styles with a SUCCESS stretch lose it in toFallback, which maps SUCCESS to NONE.
     */
    public static final TextStyle2 ALT_STYLE_2 = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_2, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_3 = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_3, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_4 = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_4, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_5 = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_5, LocaleKind.REGULAR, Rarity2.BASE_SET);
    /**
     * ALT_STYLE_6 and ALT_STYLE_7 share the STYLE_6 script and differ in family, so getDisplayName
     * reads each through its own family's text id.
     */
    public static final TextStyle2 ALT_STYLE_6 = new TextStyle2(ActorType.ALTERNATE, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_6, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_7 = new TextStyle2(ActorType.VARIANT, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_6, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_8 = new TextStyle2(ActorType.EXTENDED, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_8, LocaleKind.REGULAR, Rarity2.BASE_SET);
    /**
     * Left blank and assigned in a static block so that nameId can be set before the style is
     * published; Java runs static initializers in textual order, so the constants above already
     * exist here.
     */
    public static final TextStyle2 ALT_STYLE_9;
    static {
        TextStyle2 style = new TextStyle2(ActorType.EXTENDED, TagType.NULL_TAG, ResultCode.CANCELLED, Kind.SECOND, RoutineKind.STYLE_9, LocaleKind.EXTENDED, Rarity2.CORE_SET);
        // A positive nameId makes getDisplayName use 108 instead of the family's text id.
        style.nameId = 108;
        ALT_STYLE_9 = style;
    }
    /**
     * STRING_TAG styles carry a FAILURE or NONE stretch, which toFallback passes through
     * unchanged.
     */
    public static final TextStyle2 ALT_STYLE_10 = new TextStyle2(ActorType.STANDARD, TagType.STRING_TAG, ResultCode.FAILURE, Kind.FIRST, RoutineKind.STYLE_10, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_11 = new TextStyle2(ActorType.ALTERNATE, TagType.STRING_TAG, ResultCode.FAILURE, Kind.FIRST, RoutineKind.STYLE_11, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_12 = new TextStyle2(ActorType.ALTERNATE, TagType.STRING_TAG, ResultCode.FAILURE, Kind.FIRST, RoutineKind.STYLE_12, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_13 = new TextStyle2(ActorType.STANDARD, TagType.STRING_TAG, ResultCode.NONE, Kind.FIRST, RoutineKind.STYLE_13, LocaleKind.REGULAR, Rarity2.BASE_SET);
    public static final TextStyle2 ALT_STYLE_14 = new TextStyle2(ActorType.ALTERNATE, TagType.STRING_TAG, ResultCode.FAILURE, Kind.FIRST, RoutineKind.STYLE_14, LocaleKind.REGULAR, Rarity2.BASE_SET);
    /**
     * These four styles copy the parts of ALT_STYLE_2, 3, 4 and 9 in that order, but are separate
     * instances with their own name id and the hidden flag set.
     */
    public static final TextStyle2 ALT_STYLE_15;
    public static final TextStyle2 ALT_STYLE_16;
    public static final TextStyle2 ALT_STYLE_17;
    public static final TextStyle2 ALT_STYLE_18;
    static {
        TextStyle2 style = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_2, LocaleKind.REGULAR, Rarity2.BASE_SET);
        style.nameId = 16807207;
        // With hidden set, toFallback returns this same instance instead of a reduced copy.
        style.hidden = true;
        ALT_STYLE_15 = style;
        style = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_3, LocaleKind.REGULAR, Rarity2.BASE_SET);
        style.nameId = 16807208;
        style.hidden = true;
        ALT_STYLE_16 = style;
        style = new TextStyle2(ActorType.STANDARD, TagType.NULL_TAG, ResultCode.SUCCESS, Kind.FIRST, RoutineKind.STYLE_4, LocaleKind.REGULAR, Rarity2.BASE_SET);
        style.nameId = 16807209;
        style.hidden = true;
        ALT_STYLE_17 = style;
        style = new TextStyle2(ActorType.EXTENDED, TagType.NULL_TAG, ResultCode.CANCELLED, Kind.SECOND, RoutineKind.STYLE_9, LocaleKind.EXTENDED, Rarity2.CORE_SET);
        style.nameId = 16807210;
        style.hidden = true;
        ALT_STYLE_18 = style;
    }
    /**
     * The part fields are final; only nameId and hidden can change after construction.
     */
    public final ActorType fontFamily;
    public final TagType fontVariant;
    public final ResultCode stretch;
    public final Kind slant;
    /** The same kind under the name StatsWindow reads its name by (JUDGEMENT: the one part with a name key). */
    public final Kind trainer;
    public final RoutineKind script;
    public final LocaleKind locale;
    public final Rarity2[] features;
    /**
     * A value of zero or below makes getDisplayName fall back to the family's text id.
     */
    public int nameId = 0;
    public boolean hidden = false;

    /**
     * The slant is stored in both slant and trainer, so the two fields always hold the same value;
     * the features array is kept by reference.
     */
    public TextStyle2(ActorType fontFamily, TagType fontVariant, ResultCode stretch, Kind slant, RoutineKind script, LocaleKind locale, Rarity2[] features) {
        this.fontFamily = fontFamily;
        this.fontVariant = fontVariant;
        this.stretch = stretch;
        this.slant = slant;
        this.trainer = slant;
        this.script = script;
        this.locale = locale;
        this.features = features;
    }

    public final RoutineKind getScript() {
        return this.script;
    }

    /**
     * Never changes this style; for a style that is not hidden it builds a new one.
     */
    public final TextStyle2 toFallback() {
        if (this.hidden) {
            return this;
        } else {
            RoutineKind script = this.script.isFallbackSafe() ? this.script : RoutineKind.DEFAULT;
            // For example, ALT_STYLE_2 has SUCCESS, so its fallback gets NONE, while the FAILURE
            // of ALT_STYLE_10 passes through.
            ResultCode font2 = this.stretch == ResultCode.SUCCESS ? ResultCode.NONE : this.stretch;
            Rarity2 fallbackPending = Rarity2.BASIC;
            // Features shrink to a one-element array holding BASIC when Utils.contains finds it,
            // and otherwise to the shared NONE_ARRAY; every other feature is dropped.
            Rarity2[] fallbackFeaturePool = Utils.contains(fallbackPending, this.features) ? new Rarity2[]{fallbackPending} : Rarity2.NONE_ARRAY;
            // The new style has nameId 0 and hidden false, so its display name comes from its
            // family.
            return new TextStyle2(this.fontFamily, this.fontVariant, font2, this.slant, script, LocaleKind.DEFAULT, fallbackFeaturePool);
        }
    }

    /**
     * For example, ALT_STYLE_9 has nameId 108 and shows string 108, while DEFAULT_STYLE has 0 and
     * shows its family's text.
     */
    public final String getDisplayName() {
        return this.nameId > 0 ? Text.getString(this.nameId) : Text.getString(this.fontFamily.textId);
    }
}
