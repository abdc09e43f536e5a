package app.ui;

/**
 * The composing normalizer of a form (ServiceLocator.primaryService), beside WrapLineProcessor's
 * decomposing one. The code doesn't give this class; its plainest form, composing through the
 * form's data (RangeTable).
 */
public final class CompositionService extends TableTextProcessor {
    public CompositionService(RangeTable tables) {
        super(tables);
    }

    @Override
    public final void process(CharSequence text, RuleCallback buffer) {
        tables.apply(text, 0, text.length(), true, buffer);
    }

    @Override
    public final void processAndAppend(CharSequence text, boolean processAll, RuleCallback buffer) {
        tables.impl.composeAndAppend(text, processAll, false, buffer.buffer());
    }

    @Override
    public final int spanLength(CharSequence text) {
        return tables.quickCheck(text, text.length(), true) >>> 1;
    }

    @Override
    public final boolean hasBoundaryBefore(int codePoint) {
        return tables.impl.hasCompBoundaryBefore(codePoint);
    }

    @Override
    public final boolean hasBoundaryAfter(int codePoint) {
        return tables.impl.hasCompBoundaryAfter(codePoint, false);
    }

    /** 1 yes, 0 no, 2 maybe. */
    @Override
    public final int quickCheck(int codePoint) {
        return tables.impl.getCompQuickCheck(tables.getValue(codePoint));
    }
}
