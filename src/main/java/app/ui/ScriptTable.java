package app.ui;

import com.ibm.icu.impl.UCaseProps;
import com.ibm.icu.text.UnicodeSet;

/**
 * The case-mapping data of the characters, as InclusionCache asks it for the code points where
 * its values change. The code doesn't give this class; the text part is a renamed copy of ICU, so
 * the data is icu4j's.
 */
public final class ScriptTable {
    public static final ScriptTable instance = new ScriptTable();

    public void addScripts(UnicodeSetBuilder result) {
        UnicodeSet starts = new UnicodeSet();
        UCaseProps.INSTANCE.addPropertyStarts(starts);
        for (int i = 0; i < starts.getRangeCount(); i++) {
            result.addRange(starts.getRangeStart(i), starts.getRangeEnd(i));
        }
    }
}
