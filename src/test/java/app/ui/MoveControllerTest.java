/*
 * Drives MoveController's action gate by setting the static Clock.now by hand, which the
 * after-each hook puts back to 0, and checks its queue of moves.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A unit's movement gates: a step keeps it busy for its move delay, a turn for 100 ms. */
class MoveControllerTest {
    final MoveController pathing = new MoveController(null);

    @AfterEach
    void resetClock() {
        Clock.now = 0L;
    }

    @Test
    void aStepBlocksNewActionsUntilItsDelayHasPassed() {
        Clock.now = 10_000L;
        assertTrue(this.pathing.canAct());
        this.pathing.moveDelay = MoveCommand.WALK.delay;
        this.pathing.markBusy(0L);
        // Busy is counted from the clock at markBusy: 10000 + delay − 1 still blocks, and 10000 +
        // delay frees the controller.
        Clock.now += MoveCommand.WALK.delay - 1;
        assertFalse(this.pathing.canAct());
        Clock.now += 1;
        assertTrue(this.pathing.canAct());
        // A command at the current time blocks for 100 ms on its own, after the move delay has
        // already passed.
        this.pathing.lastCommandTime = Clock.now;
        assertFalse(this.pathing.canAct());
        Clock.now += 100;
        assertTrue(this.pathing.canAct());
    }

    @Test
    void queuedMovesSkipNullsAndKeepTheirOrder() {
        // The null is dropped, and the other two are wrapped as FlagActions in their given order.
        this.pathing.enqueueActions(MoveCommand.UP, null, MoveCommand.RUN);
        assertEquals(2, this.pathing.actionQueue.size());
        assertEquals(MoveCommand.UP, ((FlagAction) this.pathing.actionQueue.get(0)).target);
        assertEquals(MoveCommand.RUN, ((FlagAction) this.pathing.actionQueue.get(1)).target);
    }
}
