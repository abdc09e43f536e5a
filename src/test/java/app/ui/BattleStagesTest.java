package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** A move's effect on a unit as the battle-start packet carries it: stat stages and stat masks. */
class BattleStagesTest {

    @Test
    void stagesAndStatMasksDecode() {
        // One signed nibble per stat: +2 ATTACK, -1 DEFENSE, -6 SPEED.
        assertArrayEquals(new byte[] {0, 2, -1, 0, 0, -6}, Cell2.unpack(0x00A00F20));
        assertArrayEquals(new Cell2[] {Cell2.ATTACK, Cell2.SPEED}, Cell2.fromCode((byte) 0b100010));
    }
}
