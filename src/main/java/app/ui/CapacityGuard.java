/*
 * Constructing it passes the league index and a fresh ROM view to Parser.readString and discards
 * the result.
 */
package app.ui;

public final class CapacityGuard {
    public CapacityGuard(int currentLeagueIndex, GbaRom rom) {
        Parser.readString(currentLeagueIndex, rom.newRomView());
    }
}
