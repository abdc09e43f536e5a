package app.ui;

/**
 * One game mode of MatchmakingWindow's tabs. The code doesn't give this class: its plainest form from
 * its callers (MatchmakingWindow names a tab by it, GameHandler matches a routine map's kind to it).
 */
public final class ModeEntry {
    public final RoutineKind type;

    public ModeEntry(RoutineKind type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return this.type.getLabel();
    }
}
