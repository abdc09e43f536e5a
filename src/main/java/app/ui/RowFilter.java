package app.ui;

/**
 * The code names MemberTable2's row filter but doesn't give it: nothing sets a criterion on it, so
 * in its plainest form it lets every quest-log entry through.
 */
public final class RowFilter {
    public boolean accepts(PrioritizedItem entry) {
        return true;
    }
}
