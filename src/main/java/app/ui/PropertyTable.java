package app.ui;

import com.ibm.icu.impl.UBiDiProps;
import com.ibm.icu.text.UnicodeSet;

/**
 * The bidi data of the characters, as InclusionCache asks it for the code points where its values
 * change. The code doesn't give this class; the text part is a renamed copy of ICU, so the data is
 * icu4j's.
 */
public final class PropertyTable {
    public static final PropertyTable instance = new PropertyTable();

    public void addProperties(UnicodeSetBuilder result) {
        UnicodeSet starts = new UnicodeSet();
        UBiDiProps.INSTANCE.addPropertyStarts(starts);
        for (int i = 0; i < starts.getRangeCount(); i++) {
            result.addRange(starts.getRangeStart(i), starts.getRangeEnd(i));
        }
    }
}
