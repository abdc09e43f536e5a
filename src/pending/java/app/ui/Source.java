package app.ui;

import com.ibm.icu.util.MeasureUnit;

/**
 * The unit table's registry that CompoundRecordVisitor records each (type, unit) pair into. The code
 * doesn't give it; the text part is a renamed copy of ICU, so the record goes to icu4j's own unit
 * registry.
 */
public final class Source {
    private Source() {
    }

    public static void record(String type, String subType) {
        MeasureUnit.internalGetInstance(type, subType);
    }
}
