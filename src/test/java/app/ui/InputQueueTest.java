/*
 * Drives an InputQueue against the static Clock. enqueue and dispatchNext move the target cell one
 * command at a time, and interpolateY gives the pixel offset while gliding between cells.
 * applyCommand applies the mode commands at once. Clock.now is reset after each test so that the
 * next one starts from zero.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Server-queued camera moves (PlayerActionPacket id -1), as MapScreen dispatches them each frame. */
class InputQueueTest {
    final InputQueue queue = new InputQueue();

    @AfterEach
    void resetClock() {
        // Clock.now is static, so a value left behind by one test would shift the timing of the
        // next.
        Clock.now = 0L;
    }

    @Test
    void movesRunOneAtATimeAndGlideBetweenCells() {
        this.queue.reset((short) 0, (short) 0);
        // Three entries are queued, but the queue is empty after only two moves take effect.
        this.queue.enqueue(MoveCommand.UP, null, MoveCommand.RIGHT);
        Clock.now = 1000L;
        this.queue.dispatchNext();
        assertEquals(0, this.queue.targetX);
        assertEquals(-1, this.queue.targetY);
        // halfway through the 250 ms step, half a cell (8 of 16) is covered
        Clock.now = 1125L;
        // The offset is negative because the move heads toward y -1.
        assertEquals(-8, this.queue.interpolateY());
        // the next move waits for the first one's delay
        this.queue.dispatchNext();
        assertEquals(0, this.queue.targetX);
        // 1251 is just past the 250 ms delay counted from 1000, so RIGHT now runs from the new
        // cell: x goes from 0 to 1 while y stays at -1.
        Clock.now = 1251L;
        this.queue.dispatchNext();
        assertEquals(1, this.queue.targetX);
        assertEquals(-1, this.queue.targetY);
        assertEquals(0, this.queue.queue.size());
    }

    @Test
    void modeMovesStepDiagonallyOrReturnToTheOrigin() {
        this.queue.reset((short) 5, (short) 5);
        Clock.now = 1000L;
        // From (5,5), PRIMARY steps to (4,6), SECONDARY steps back to (5,5), and TERTIARY jumps to
        // the origin; each takes effect without the queue.
        this.queue.applyCommand(MoveCommand.PRIMARY);
        assertEquals(4, this.queue.targetX);
        assertEquals(6, this.queue.targetY);
        this.queue.applyCommand(MoveCommand.SECONDARY);
        assertEquals(5, this.queue.targetX);
        assertEquals(5, this.queue.targetY);
        this.queue.applyCommand(MoveCommand.TERTIARY);
        assertEquals(0, this.queue.targetX);
        assertEquals(0, this.queue.targetY);
        // nextActionTime is still 0 after the three commands, so they set no delay for the next
        // dispatch.
        assertEquals(0, this.queue.nextActionTime);
    }
}
