package app.ui;

/**
 * Task that copies a counter, unit positions and HP values from a MeshPart onto the battle
 * screen's boards.
 */
public final class TimedStateSync extends Action2 {

    public final BattleScreen2 holder;

    public final MeshPart source;
    // Time of the first timeout poll in ms; -1 until then
    public long startMillis = -1;

    public TimedStateSync(MeshPart i, BattleScreen2 h) {
        this.source = i;
        this.holder = h;
    }

    @Override
    public final boolean isFinished() {
        // Start the clock on the first poll and time out after one second
        if (this.startMillis == -1)
            this.startMillis = Clock.nowMillis;
        // The first poll only stores the start time, so the one-second window counts from that
        // poll and not from construction.
        return Clock.nowMillis - this.startMillis > 1000;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.STATE_SYNC;
    }

    @Override
    public final void start() {
        BattleScreen2 bs2 = this.holder;
        int counter = source.pageValue;

        // The counter is narrowed to a short, so values outside the short range wrap.
        bs2.battle.counter = (short) counter;

        // Copy the positions onto the board's units
        byte[] positions = this.source.keyBytes;
        // A byte index covers at most 127 positions; a longer array would overflow the index
        // before the loop ends.
        byte index = 0;
        while (index < positions.length) {
            Unit unit = bs2.battle.getTile(index, (byte) 0);
            if (unit != null) {
                // Set the unit's row order and clear its icon cell (-1: none)
                ScreenParams stats = unit.stats;
                stats.priority = positions[index];
                stats.fillX = -1;
            }
            index++;
        }

        // This cast throws ClassCastException if the holder is any other BattleScreen2 subtype.
        ContestScreen bsi = (ContestScreen) this.holder;

        // Copy the places onto the contest's units and clear their status marks
        byte[] hpValues = source.valueBytes;
        byte slot = 0;
        // The board's unit count bounds the loop, so hpValues must hold at least that many
        // entries.
        while (slot < (byte) bsi.contest.units.length) {
            Unit unit = bsi.contest.getTile(slot, (byte) 0);
            if (unit != null) {
                ScreenParams stats = unit.stats;
                stats.fillY = hpValues[slot];
                stats.alignY = 0;
            }
            slot++;
        }

        // Rebuild tile layout and refresh the slots
        bsi.resetLayout();
        bsi.refreshSlots(false);
    }
}
