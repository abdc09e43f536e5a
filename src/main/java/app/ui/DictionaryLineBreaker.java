/*
 * Splits a range of a CharacterIterator into word segments using WordIterator boundaries. It adds
 * each segment's start to foundBreaks and a matching dictionary id to wordIds, so the two lists
 * grow in step.
 */
package app.ui;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;

public final class DictionaryLineBreaker extends DictionaryBreakEngine {
    public DictionaryLineBreaker(HashMap dictionary) {
        super(dictionary);
    }

    @Override
    public final void wrapLines(CharacterIterator text, int startPos, int endPos, ArrayList foundBreaks, ArrayList wordIds) {
        char ch;
        WordIterator boundaries;
        boolean debug = WordIterator.debugMode;
        WordIterator created = WordIterator.create(0, LocaleHolder.getDefault());
        boundaries = created;
        created.setText(text);
        // When startPos is past the text's beginning, it snaps to the first boundary after
        // startPos - 1, so a break that lands exactly on startPos is kept.
        int start = startPos > text.getBeginIndex() ? boundaries.following(startPos - 1) : startPos;
        int end = boundaries.next();
        // Stops when the iterator is done (-1) or the next boundary lies beyond endPos, so a
        // trailing partial word is not recorded.
        while (end != -1 && end <= endPos) {
            foundBreaks.add(start);
            // Saves the caller's position so that copying the word does not move it.
            int savedIndex = text.getIndex();
            text.setIndex(start);
            StringBuilder sb = new StringBuilder();
            char current = text.current();
            while ((ch = current) != '\uffff' && text.getIndex() < end) {
                sb.append(ch);
                current = text.next();
            }
            text.setIndex(savedIndex);
            String word = sb.toString();
            Integer id = (Integer) dictionary.get(word);
            // unknown words get the next free id
            wordIds.add(id == null ? dictionary.size() : id);
            start = end;
            end = boundaries.next();
        }
    }
}
