/*
 * Enum-like set of status indicators, each pairing a string key with a predicate on a Unit; test
 * runs that predicate to decide whether a unit currently has the status. Eleven instances are
 * public constants, while the two type-change entries and the two field entries exist only inside
 * VALUES, which lists all fifteen in construction order. Most predicates delegate to Unit. The
 * static helpers here cover cases that combine species id, activity and type overrides.
 */
package app.ui;

import java.util.function.Function;

public final class StatusEffectType {
    public static final StatusEffectType TORM;
    public static final StatusEffectType TAUNT;
    public static final StatusEffectType CONFUSE;
    public static final StatusEffectType BIG_CHICKEN_FLAP;
    public static final StatusEffectType LEECH_SEED;
    public static final StatusEffectType HEAL_BLOCK;
    public static final StatusEffectType INFATUATION;
    public static final StatusEffectType CRIT_BOOST;
    public static final StatusEffectType BERSERK;
    public static final StatusEffectType ENTANGLING_VINES;
    public static final StatusEffectType INGRAIN;
    public static final StatusEffectType[] VALUES;
    public final String key;
    /**
     * A raw Function; every instance built here is given one that returns a Boolean for a Unit,
     * which test relies on.
     */
    public final Function predicate;

    static {
        TORM = new StatusEffectType("continuous/torm", (Function<Unit, Boolean>) Unit::isTormented);
        TAUNT = new StatusEffectType("continuous/taunt", (Function<Unit, Boolean>) Unit::isTaunted);
        CONFUSE = new StatusEffectType("continuous/confuse", (Function<Unit, Boolean>) Unit::isConfused);
        StatusEffectType ghostTypeChange = new StatusEffectType("continuous/typechange_ghost", (Function<Unit, Boolean>) StatusEffectType::isGhostTypeChange);
        StatusEffectType waterTypeChange = new StatusEffectType("continuous/typechange_water", (Function<Unit, Boolean>) StatusEffectType::isWaterTypeChange);
        BIG_CHICKEN_FLAP = new StatusEffectType("custom/big_chicken_flap", (Function<Unit, Boolean>) StatusEffectType::isBigChickenFlapActive);
        LEECH_SEED = new StatusEffectType("continuous/leechseed", (Function<Unit, Boolean>) Unit::isLeechSeeded);
        HEAL_BLOCK = new StatusEffectType("continuous/healblock", (Function<Unit, Boolean>) Unit::isHealBlocked);
        INFATUATION = new StatusEffectType("continuous/infatuation", (Function<Unit, Boolean>) Unit::isInfatuated);
        CRIT_BOOST = new StatusEffectType("continuous/critboost", (Function<Unit, Boolean>) Unit::hasCritBoost);
        BERSERK = new StatusEffectType("continuous/berserk", (Function<Unit, Boolean>) Unit::isBerserk);
        ENTANGLING_VINES = new StatusEffectType("continuous/entangling_vines", (Function<Unit, Boolean>) Unit::isEntangled);
        INGRAIN = new StatusEffectType("continuous/ingrain", (Function<Unit, Boolean>) Unit::isIngrained);
        StatusEffectType starsField = new StatusEffectType("field_effects/c_stars", (Function<Unit, Boolean>) StatusEffectType::isStarsField);
        StatusEffectType musicField = new StatusEffectType("field_effects/m_notes", (Function<Unit, Boolean>) StatusEffectType::isMusicField);
        // Code that iterates VALUES sees exactly this order, so a new entry has to be placed here
        // as well. The clone yields a separate copy of the literal array.
        VALUES = (StatusEffectType[]) new StatusEffectType[]{TORM, TAUNT, CONFUSE, ghostTypeChange, waterTypeChange, BIG_CHICKEN_FLAP, LEECH_SEED, HEAL_BLOCK, INFATUATION, CRIT_BOOST, BERSERK, ENTANGLING_VINES, INGRAIN, starsField, musicField}.clone();
    }

    public StatusEffectType(String key, Function predicate) {
        this.key = key;
        this.predicate = predicate;
    }

    public static Boolean isMusicField(Unit unit) {
        // True only for species 648 whose entity characteristic differs from DEFAULT; isStarsField
        // makes the same check for species 488.
        return unit.getSpeciesId() == 648 && unit.data.entity.statCharacteristic != ValueEnum.DEFAULT;
    }

    public static Boolean isStarsField(Unit unit) {
        return unit.getSpeciesId() == 488 && unit.data.entity.statCharacteristic != ValueEnum.DEFAULT;
    }

    public static Boolean isBigChickenFlapActive(Unit unit) {
        // Adds an isActive check on top of the species 250 and characteristic test, so an inactive
        // unit never matches.
        return unit.getSpeciesId() == 250 && unit.isActive() && unit.data.entity.statCharacteristic != ValueEnum.DEFAULT;
    }

    public static Boolean isWaterTypeChange(Unit unit) {
        // A unit whose two overrides are both NONE never matches, even if its current type is
        // water. isGhostTypeChange makes the same check for ghost.
        return (unit.typeOverride != MonsterType.NONE || unit.secondTypeOverride != MonsterType.NONE)
                && unit.getCurrentType() == MonsterType.WATER;
    }

    public static Boolean isGhostTypeChange(Unit unit) {
        return (unit.typeOverride != MonsterType.NONE || unit.secondTypeOverride != MonsterType.NONE)
                && unit.getCurrentType() == MonsterType.GHOST;
    }

    public final boolean test(Unit unit) {
        // Unboxes the predicate's result, so a predicate that returned null would throw
        // NullPointerException here.
        return (Boolean) this.predicate.apply(unit);
    }
}
