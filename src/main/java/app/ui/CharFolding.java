package app.ui;

import com.ibm.icu.lang.UCharacter;

/** Case folding of one char, for CharKey2. The code doesn't give this class; ICU's default folding is used. */
public final class CharFolding {
    private CharFolding() {
    }

    public static int fold(char c) {
        return UCharacter.foldCase(c, true);
    }
}
