package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A unit on the field as the default battle scene builds it: its major status, its HP and a move's stat change. */
class BattleUnitTest {

    private static Unit unit() {
        BaseActor actor = new TalentItem((byte) 0, (byte) 6);
        // No render loop runs here: a flush counts as pending, so configure posts none to it.
        actor.getSlots()[0].scheduled = true;
        actor.getSlots()[0].configure((short) 1, (byte) 1, "", (short) 0, (byte) 0, (byte) 0, 0, (byte) 0);
        return new Unit(actor, actor.getSlots()[0], CardSelection.of((byte) 0, (byte) 0));
    }

    // Sleep turns sit in bits 0-2; each other status has one bit, and 0 cures them all.
    @Test
    void statusByteSetsAndClearsStatuses() {
        Unit unit = unit();
        unit.applyStatusValue((byte) (2 | 16));
        assertTrue(unit.isStatusA());
        assertTrue(unit.isStatusC());
        assertFalse(unit.isStatusB());
        unit.applyStatusValue((byte) 0x80);
        assertTrue(unit.isStatusF());
        assertFalse(unit.isStatusA());
        unit.applyStatusValue((byte) 0);
        assertFalse(unit.isStatusF());
    }

    // A hit that takes the HP below 0 leaves 0 and defeats the unit; effects then skip it.
    @Test
    void hpAtZeroDefeatsTheUnit() {
        Unit unit = unit();
        unit.setHp((short) 12);
        assertFalse(unit.defeated);
        unit.setHp((short) -5);
        assertEquals(0, unit.getHp());
        assertTrue(unit.defeated);
    }

    // A move's stat change moves the stage by its delta: +2 then -3 leaves -1, other stats stay.
    @Test
    void statChangesMoveTheStage() {
        Unit unit = unit();
        unit.applyStatChange((byte) 2, Cell2.ATTACK);
        unit.applyStatChange((byte) -3, Cell2.ATTACK);
        assertEquals(-1, unit.stages[Cell2.ATTACK.index]);
        assertEquals(0, unit.stages[Cell2.SPEED.index]);
    }
}
