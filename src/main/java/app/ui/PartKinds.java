package app.ui;

import com.ibm.icu.text.MessagePattern;

/** PatternPart kinds (numbered from 1). The code doesn't give the class: plainest form from PluralFormatter. */
public final class PartKinds {
    private PartKinds() {
    }

    /** True for the kinds that carry a number: an explicit integer or double value. */
    public static boolean hasNumericValue(int kind) {
        return MessagePattern.Part.Type.values()[kind - 1].hasNumericValue();
    }
}
