package app.ui;

public final class CompoundRecordVisitor extends Visitor {
    @Override
    public final void handle(Scope scope, Node2 node, boolean flag) {
        // writeEntry loads the entry at the given index into scope and reports whether one existed
        Cursor iterator = node.cursor();
        // The outer loop ends on the first index where writeEntry finds no entry. Entries named
        // "compound" or "coordinate" are skipped.
        for (int index = 0; iterator.writeEntry(index, scope, node); index++) {
            if (!scope.contentEquals("compound") && !scope.contentEquals("coordinate")) {
                String key = scope.toString();

                // The key is copied out before this inner loop, because it reuses the same scope
                // and overwrites its content.
                Cursor innerIterator = node.cursor();
                for (int innerIndex = 0; innerIterator.writeEntry(innerIndex, scope, node); innerIndex++) {
                    String value = scope.toString();
                    Source.record(key, value);
                }
            }
        }
    }
}
