package app.ui;

/**
 * The code doesn't give this class: the first pass of DayPeriodRules' loading. It walks the
 * "rules" table of the dayPeriods data, whose keys are "set1", "set2", ..., and keeps the highest
 * set number in the cache, so the cache's rule array can be sized.
 */
public final class RuleSetCountSink extends Visitor {
    public final EntryCache cache;

    public RuleSetCountSink(EntryCache cache) {
        this.cache = cache;
    }

    @Override
    public void handle(Scope scope, Node2 node, boolean flag) {
        Cursor sets = node.cursor();
        for (int i = 0; sets.writeEntry(i, scope, node); i++) {
            int number = RuleSetDataSink.setNumber(scope.toString());
            if (number > cache.currentIndex) cache.currentIndex = number;
        }
    }
}
