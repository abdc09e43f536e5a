package app.ui;

import com.ibm.icu.impl.FormattedStringBuilder;

// claimed by text
/**
 * The code doesn't give this class: the affix modifiers (EmptyAffixModifier,
 * MultiFieldAffixModifier) write into it. It is icu4j's FormattedStringBuilder, a string with a
 * field per char, under the names those callers use; each returns the count of chars it added.
 */
public class AffixBuilder extends FormattedStringBuilder {
    public AffixBuilder() {
    }

    public AffixBuilder(int capacity) {
        super(capacity);
    }

    public int measure(int index, CharSequence text, Object field) {
        return insert(index, text, field);
    }

    public int measureArgs(int index, char[] chars, Object[] fields) {
        return insert(index, chars, fields);
    }

    public int measureGap(int start, int end, CharSequence text, int textStart, int textEnd, Object field) {
        return splice(start, end, text, textStart, textEnd, field);
    }

    public char[] toChars() {
        return toCharArray();
    }

    public Object[] toArgs() {
        return toFieldArray();
    }
}
