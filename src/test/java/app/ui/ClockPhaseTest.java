/*
 * Checks how Clock3 picks its day phase, its hour and its season index, using fixed hours through
 * hourOverride and real time through baseTime. The constructor registers a counter as a phase
 * listener, so a test can count how many times run() announced a phase change.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;

/** The game clock's day phases, as the map's tint and sounds listen for them. */
class ClockPhaseTest {
    final Clock3 clock = new Clock3();
    final AtomicInteger changes = new AtomicInteger();

    ClockPhaseTest() {
        // The cast picks the Runnable form of the method reference, so each listener call adds one
        // to changes.
        this.clock.phaseListeners.add((Runnable) this.changes::incrementAndGet);
    }

    @Test
    void eachTickMovesToTheHoursPhaseAndTellsListenersOnlyOnAChange() {
        // Each hour lies in a different phase, so all five runs change the phase and the count
        // reaches 5; the extra run, still at hour 22, must not raise it.
        byte[] hours = {2, 8, 12, 19, 22};
        ButtonKind[] phases = {ButtonKind.LATE_NIGHT, ButtonKind.MORNING, ButtonKind.DAY, ButtonKind.EVENING, ButtonKind.NIGHT};
        for (int i = 0; i < hours.length; i++) {
            this.clock.hourOverride = hours[i];
            this.clock.run();
            assertEquals(phases[i], this.clock.getPhase());
            assertEquals(phases[i], this.clock.computePhase());
        }
        assertEquals(5, this.changes.get());
        this.clock.run();
        assertEquals(5, this.changes.get());
    }

    @Test
    void gameTimeRunsFourTimesRealTimeWithoutAnHourOverride() {
        // At four times real time one game hour is 900 real seconds (3600 / 4), so a baseTime 13 ×
        // 900 seconds back gives hour 13.
        this.clock.baseTime = (int) (System.currentTimeMillis() / 1000L) - 900 * 13;
        assertEquals(13, this.clock.getHour());
        assertEquals(ButtonKind.DAY, this.clock.computePhase());
        // An override of 25 still yields 13, so an out-of-range hour is expected to fall back to
        // real time.
        this.clock.hourOverride = 25;
        assertEquals(13, this.clock.getHour());
    }

    @Test
    void theSimplePhaseIsDayFromSixToSixteen() {
        // Hour 6 is the first DAY hour and 17 is past the last, per the six-to-sixteen rule.
        this.clock.hourOverride = 6;
        assertEquals(ButtonKind.DAY, this.clock.getSimplePhase());
        this.clock.hourOverride = 17;
        assertEquals(ButtonKind.NIGHT, this.clock.getSimplePhase());
    }

    @Test
    void aSeasonOverrideWinsAndAnOutOfRangeOneClearsIt() {
        this.clock.setMonthOverride((byte) 2);
        assertEquals(2, this.clock.getMonthIndex());
        this.clock.setMonthOverride((byte) 9);
        assertEquals(-1, this.clock.monthOverride);
        // With the override cleared, the index is the current UTC month modulo 4.
        assertEquals(new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.MONTH) % 4, this.clock.getMonthIndex());
    }
}
