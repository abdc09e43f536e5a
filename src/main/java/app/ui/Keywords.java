package app.ui;

import com.ibm.icu.impl.StandardPlural;

/**
 * The code doesn't give this class: the slot of a plural keyword ("zero" .. "other") in the
 * arrays KeywordCollector fills. The text part is a renamed copy of ICU, so the index is icu4j's
 * StandardPlural order.
 */
public final class Keywords {
    private Keywords() {
    }

    public static int indexOf(String keyword) {
        return StandardPlural.indexFromString(keyword);
    }
}
