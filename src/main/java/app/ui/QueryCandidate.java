package app.ui;

/**
 * One name a search matched: the name, the length it matched and its day phase (HighlightCollector).
 * The code doesn't give the class: fields only.
 */
public final class QueryCandidate {
    public final String name;
    public final int depth;
    public final DayPhase phase;

    public QueryCandidate(String name, int depth, DayPhase phase) {
        this.name = name;
        this.depth = depth;
        this.phase = phase;
    }
}
