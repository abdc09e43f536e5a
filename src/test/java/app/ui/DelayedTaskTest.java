/*
 * Drives DelayedTask timers attached to a root Event by calling its update with a backdated
 * lastUpdateTime, checking that a one-shot timer fires after its delay and that a repeating one
 * stops from inside its own action.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The root's timers, as the spin boxes repeat and the menus open on hover. */
class DelayedTaskTest {
    /**
     * A root with no parent holds the timers list that start adds to.
     */
    final Event root = new Event(null);
    final List<String> log = new ArrayList<>();

    /** An update that comes the given ms after the last one. */
    void updateAfter(int ms) {
        // Backdating lastUpdateTime makes the update see ms milliseconds elapse.
        this.root.lastUpdateTime = System.currentTimeMillis() - ms;
        this.root.update();
    }

    @Test
    void aTimerRunsOnceItsDelayHasPassedAndRepeatsUntilStoppedFromItsAction() {
        DelayedTask once = new DelayedTask(this.root);
        once.setDelay(300);
        once.action = () -> this.log.add("once");
        once.start();
        // 100 ms is short of the 300 ms delay, but 100 + 250 = 350 passes it, so elapsed time adds
        // up across updates.
        updateAfter(100);
        assertEquals(List.of(), this.log);
        updateAfter(250);
        assertEquals(List.of("once"), this.log);
        // Once it has fired, a one-shot timer is back in state 0 and is gone from the root's
        // timers.
        assertEquals(0, once.state);
        assertTrue(this.root.timers.isEmpty());

        DelayedTask repeat = new DelayedTask(this.root);
        repeat.setDelay(75);
        repeat.repeating = true;
        repeat.action = () -> {
            this.log.add("repeat");
            if (this.log.size() == 3) {
                // At the second repeat the log holds three entries, so stop runs from inside the
                // action and the third 80 ms update adds nothing.
                repeat.stop();
            }
        };
        repeat.start();
        updateAfter(80);
        updateAfter(80);
        updateAfter(80);
        assertEquals(List.of("once", "repeat", "repeat"), this.log);
        assertTrue(this.root.timers.isEmpty());
    }
}
