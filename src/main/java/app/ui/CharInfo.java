package app.ui;

import com.ibm.icu.impl.coll.CollationRoot;

/** The collation value of a char in the root collation (CharSeqIterator, VertexAttributes). The code doesn't give the class: icu4j's root data gives the value. */
public final class CharInfo {
    private CharInfo() {
    }

    public static int flags(char c) {
        return CollationRoot.getData().getCE32(c);
    }
}
