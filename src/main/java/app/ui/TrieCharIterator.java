package app.ui;

// claimed by text
/**
 * The code doesn't give this class: the input KeyedTrie.match walks, from ZoneNameFormatter's
 * call (start, text, ignoreCase). It hands out the text's chars from start; with ignoreCase each
 * code point is case-folded first, as KeyedTrie.insert folds its keys, and the low half of a folded
 * supplementary code point waits in pendingSurrogate.
 */
public final class TrieCharIterator {
    public final CharSequence text;
    public final boolean ignoreCase;
    public final int start;
    /** The index in text after the chars handed out so far. */
    public int position;
    public Character pendingSurrogate;

    public TrieCharIterator(int start, CharSequence text, boolean ignoreCase) {
        this.text = text;
        this.ignoreCase = ignoreCase;
        this.start = start;
        this.position = start;
    }

    public boolean hasNext() {
        return position < text.length() || pendingSurrogate != null;
    }

    public Character next() {
        if (pendingSurrogate != null) {
            Character low = pendingSurrogate;
            pendingSurrogate = null;
            return low;
        }
        if (!ignoreCase) {
            return text.charAt(position++);
        }
        int codePoint = com.ibm.icu.lang.UCharacter.foldCase(Character.codePointAt(text, position), 0);
        position += Character.charCount(Character.codePointAt(text, position));
        char[] chars = Character.toChars(codePoint);
        if (chars.length == 2) {
            pendingSurrogate = chars[1];
        }
        return chars[0];
    }
}
