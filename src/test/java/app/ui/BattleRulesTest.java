package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A unit's stat values: level, IV, EV and the nature's raised and lowered stat. */
class BattleRulesTest {

    // calculateStat takes the EV in the third place and the species base stat in the last.
    @Test
    void statFollowsLevelAndNature() {
        Nature adamant = Nature.VALUES[3];
        assertEquals(394, DamageCalculator.calculateStat(Cell2.ATTACK, (byte) 31, (short) 252, (byte) 100, adamant, 130));
        assertEquals(176, DamageCalculator.calculateStat(Cell2.SP_ATTACK, (byte) 31, (short) 0, (byte) 100, adamant, 80));
        assertEquals(183, DamageCalculator.calculateStat(Cell2.HP, (byte) 31, (short) 0, (byte) 50, Nature.NEUTRAL, 108));
    }
}
