package app.ui;

/**
 * A copy of a team's state, taken by Opcode69Effect before a deferred spawn. The code doesn't give
 * this class's own behaviour (what the snapshot holds): written in its plainest form, the copy
 * constructor its caller uses.
 */
public final class TeamSnapshot {
    public final TeamSnapshot source;

    public TeamSnapshot(TeamSnapshot source) {
        this.source = source;
    }
}
