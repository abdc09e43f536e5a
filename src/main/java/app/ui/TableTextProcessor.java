package app.ui;

/**
 * A normalizer over one form's data under WrapLineProcessor's and CompositionService's names:
 * process writes the normalized text, processAndAppend appends to text already normalized,
 * spanLength is how much of a text is already normalized, quickCheck the quick-check answer of a
 * code point (read is VariantAdapter's name for it). The code doesn't give this class; each
 * TextTransform member hands on to these names.
 */
public abstract class TableTextProcessor extends TextTransform {
    public final RangeTable tables;

    public TableTextProcessor(RangeTable tables) {
        this.tables = tables;
    }

    public abstract void process(CharSequence text, RuleCallback buffer);

    public abstract void processAndAppend(CharSequence text, boolean processAll, RuleCallback buffer);

    public abstract int spanLength(CharSequence text);

    public abstract boolean hasBoundaryBefore(int codePoint);

    public abstract boolean hasBoundaryAfter(int codePoint);

    public abstract int quickCheck(int codePoint);

    public final int read(int codePoint) {
        return quickCheck(codePoint);
    }

    @Override
    public final StringBuilder appendEscaped(CharSequence text, StringBuilder out) {
        if (out == text) {
            throw new IllegalArgumentException();
        }
        out.setLength(0);
        process(text, new RuleCallback(tables, out, text.length()));
        return out;
    }

    @Override
    public final StringBuilder appendUnescaped(CharSequence text, StringBuilder out) {
        if (out == text) {
            throw new IllegalArgumentException();
        }
        processAndAppend(text, true, new RuleCallback(tables, out, out.length() + text.length()));
        return out;
    }

    @Override
    public final int countRuns(CharSequence text) {
        return spanLength(text);
    }

    @Override
    public final boolean isSafe(CharSequence text) {
        return spanLength(text) == text.length();
    }

    @Override
    public final EmptyHolderB encode(CharSequence text) {
        return isSafe(text) ? SharedPools.sharedPoolB : SharedPools.sharedPoolA;
    }

    @Override
    public final boolean isControl(int codePoint) {
        return hasBoundaryBefore(codePoint);
    }

    @Override
    public final boolean isWhitespace(int codePoint) {
        return hasBoundaryAfter(codePoint);
    }
}
