/*
 * Keeps editable text in a StringBuilder behind a CharSequence view. replaceRange is the only
 * method that edits it, and after each real change it refreshes the text snapshot and notifies
 * listeners with the edit's start and lengths. Registered replacement pairs must be the same
 * length. adjustOffset uses their keys to move an offset out of the middle of any occurrence of a
 * key in the buffer.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

// Text buffer with replaceable substrings tracked by offset.
public final class ReplaceableText implements EditableText {
    /**
     * Keys are the originals and values their same-length replacements; putIfAbsent keeps the
     * first mapping for a key, and emptying the buffer clears all of them.
     */
    public final HashMap<String, String> replacements;
    public final StringBuilder buffer;
    /** The buffer's text after the last change (the callers read an edit field's text as model.text). */
    public String text = "";
    /**
     * Null until the first addListener call; listeners are notified in the order they were added.
     */
    public ChangeListener[] listeners;

    public ReplaceableText() {
        replacements = new HashMap<>();
        buffer = new StringBuilder();
    }

    @Override
    public int length() {
        return buffer.length();
    }

    @Override
    public char charAt(int index) {
        return buffer.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return buffer.subSequence(start, end);
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    public void addListener(ChangeListener listener) {
        listeners = CallbackArrays.appendElement(listeners, listener, ChangeListener.class);
    }

    /**
     * start must lie in [0, length] and oldLen in [0, length - start], or
     * StringIndexOutOfBoundsException is thrown. If both lengths are zero, nothing changes and no
     * listener runs. Returns the inserted length. Example: on "hello", replaceRange(1, 3, "EY")
     * leaves "hEYo", notifies (1, 3, 2) and returns 2.
     */
    public int replaceRange(int start, int oldLen, String s) {
        int curLen = buffer.length();
        if (start < 0 || start > curLen) {
            throw new StringIndexOutOfBoundsException(start);
        } else if (oldLen >= 0 && oldLen <= curLen - start) {
            int newLen = s.length();
            if (oldLen > 0 || newLen > 0) {
                buffer.replace(start, start + oldLen, s);
                text = buffer.toString();
                ChangeListener[] ls = listeners;
                if (ls != null) {
                    ChangeListener[] arr = ls;
                    int n = arr.length;
                    for (int i = 0; i < n; i++) {
                        arr[i].onTextReplaced(start, oldLen, newLen);
                    }
                }
            }
            // Checked even on a no-op call, so an already-empty buffer always leaves the map
            // empty.
            if (buffer.length() < 1) {
                replacements.clear();
            }
            return newLen;
        } else {
            throw new StringIndexOutOfBoundsException();
        }
    }

    public void addReplacement(String original, String replacement) {
        if (original.length() == replacement.length()) {
            replacements.putIfAbsent(original, replacement);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * If newLen falls strictly inside an occurrence of a key, it moves to the start of that
     * occurrence when oldLen > newLen, and otherwise to its end. Example: on "ab:)cd" with key
     * ":)", newLen 3 gives 2 when oldLen is 4 and 4 when oldLen is 2. The first match found
     * follows HashMap iteration order.
     */
    public int adjustOffset(int oldLen, int newLen) {
        if (replacements.isEmpty()) {
            return newLen;
        }
        for (Object obj : replacements.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            int idx = 0;
            while ((idx = buffer.indexOf((String) entry.getKey(), idx)) >= 0) {
                if (((String) entry.getKey()).length() + idx > newLen && idx < newLen) {
                    if (oldLen > newLen) {
                        return idx;
                    } else {
                        return ((String) entry.getKey()).length() + idx;
                    }
                }
                // Moving forward by one rather than by the key's length also finds overlapping
                // occurrences.
                idx++;
            }
        }
        return newLen;
    }
}
