/*
 * Action that ranks contest teams from a packet and restarts the contest screen's result display.
 * start turns each packet row into bar sizes and a weight. It sorts the LayoutEntry objects so
 * that each team's indicator gets the glyph tile for its rank, and it records the first-ranked
 * team. It then resets the frame, labels, four rows and four indicators and shows screen 1/446.
 * isFinished waits until ContestScreen reaches phase 3 and stays there past 10 seconds. For any
 * other host, start does nothing and the action finishes at once.
 */
package app.ui;

import java.util.Arrays;
import java.util.Collections;

public final class LayoutUpdateTask extends Action2 {
    public final BattleScreen2 host;
    public final TextPacket data;

    public LayoutUpdateTask(TextPacket packet, BattleScreen2 screen) {
        this.data = packet;
        this.host = screen;
    }

    @Override
    public final void start() {
        if (!(this.host instanceof ContestScreen)) {
            return;
        }
        ContestScreen screen = (ContestScreen) this.host;
        short[][] dataArray = this.data.tables;
        LayoutEntry[] LayoutEntryArray = new LayoutEntry[dataArray.length];
        int TeamTowers = 0;
        int Points = 0;
        byte u = 0;
        // Stops at the shorter of the packet tables and the indicator array.
        while (u < dataArray.length && u < screen.teamIndicators.length) {
            TeamTowers = 0;
            // Row layout: column 0 holds points, columns 1-5 are summed as towers, and column 6
            // goes to LayoutEntry.
            Points = dataArray[u][0];
            int i = 1;
            while (i < 6) {
                TeamTowers += dataArray[u][i];
                ++i;
            }
            // E.g. 100 points give ceil(100/51) = 2 and 170 towers give ceil(170/80) = 3, so width
            // is 2, height is 3 and the weight is 5.
            int TowerX = (int) Math.ceil((float) Points / 51.0f);
            int TowerY = (int) Math.ceil((float) TeamTowers / 80.0f);
            LayoutEntryArray[u] = new LayoutEntry(u, dataArray[u][6], TowerX + TowerY);
            Indicator indicator = screen.teamIndicators[u];
            indicator.height = TowerY;
            indicator.width = TowerX;
            ++u;
        }
        // Arrays.asList writes through to the array, so the array is sorted in place in
        // LayoutEntry's compareTo order.
        Collections.sort(Arrays.asList(LayoutEntryArray));
        int totalWeight = 0;
        u = 0;
        while (u < LayoutEntryArray.length) {
            LayoutEntry item = LayoutEntryArray[u];
            screen.teamIndicators[item.index].notifier.update(TileSheet.INSTANCE.glyphTiles[u]);
            // After sorting, the entry at index 0 sets totalWeight and becomes the screen's team.
            if (u == 0) {
                totalWeight = item.weight;
                screen.teamIndex = item.index;
            }
            ++u;
        }
        // Float division: a weight of 5 gives 0.2, and a weight of 0 gives Infinity rather than an
        // exception.
        float baseShare = 1.0f / (float) totalWeight;
        screen.contestFrame.resetStartTime(false);
        screen.titleLabel.resetStartTime(false);
        screen.timerBar.resetStartTime(false);
        screen.resultLabel.resetStartTime(false);
        screen.updateAnchors();
        screen.interactive = true;
        screen.resultText.resetStartTime(true);
        TextLabel label = screen.resultText;
        FrameTimer frameTimer = new FrameTimer(screen.resultText);
        label.fader = new ColorTween(frameTimer, Color3.TRANSPARENT);
        int teamIndex = 0;
        // Resets exactly four rows and indicators, whatever the packet's row count.
        while (teamIndex < 4) {
            screen.teamRows[teamIndex].setRowVisible(false);
            screen.teamIndicators[teamIndex].resetStartTime(true);
            Indicator indicator = screen.teamIndicators[teamIndex];
            indicator.share = baseShare;
            indicator.animFrame = indicator.filled = 0;
            indicator.bar.setValue(0.0f);
            indicator.lastUpdate = Clock.clock;
            ++teamIndex;
        }
        screen.phase = 0;
        screen.phaseStart = Clock.clock;
        GameGlobals.screenManager.showScreen((byte) 1, (short) 446, true, false);
    }

    @Override
    public final boolean isFinished() {
        if (!(this.host instanceof ContestScreen)) {
            return true;
        }
        ContestScreen screen = (ContestScreen) this.host;
        // Phase 3 must be reached elsewhere; the action then ends more than 10000 ms after
        // phaseStart.
        return screen.phase == 3 && Clock.clock - screen.phaseStart > 10000L;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.ZONE;
    }
}
