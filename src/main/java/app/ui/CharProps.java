package app.ui;

import com.ibm.icu.impl.UCharacterProperty;

// claimed by text
/**
 * The Unicode character properties of the ICU code (FlagChecker and its subclasses test them).
 * The data comes from the icu4j artifact on the classpath: this delegates to its property table.
 */
public final class CharProps {
    public static final CharProps INSTANCE = new CharProps();

    /** The properties-vector word of column for the code point, as ICU's getAdditional. */
    public int readFlags(int codePoint, int column) {
        return UCharacterProperty.INSTANCE.getAdditional(codePoint, column);
    }
}
