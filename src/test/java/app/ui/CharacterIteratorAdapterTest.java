/*
 * Both tests wrap a StringCharacterIterator over "ab" and check the adapter's cursor: reads return
 * int characters or -1, and position counts the characters read.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.StringCharacterIterator;
import org.junit.jupiter.api.Test;

/** Reading through a java.text iterator: -1 at either end, and a position outside the text. */
class CharacterIteratorAdapterTest {
    @Test
    void readsForwardAndBackAndGivesMinusOneAtTheEnds() {
        CharacterIteratorAdapter text = new CharacterIteratorAdapter(new StringCharacterIterator("ab"));
        assertEquals(-1, text.previousChar());
        assertEquals('a', text.nextChar());
        assertEquals('b', text.nextChar());
        assertEquals(-1, text.nextChar());
        // The failed read left the position at 2, the text's length, so previousChar gives 'b'.
        assertEquals(2, text.position());
        assertEquals('b', text.previousChar());
    }

    @Test
    void aPositionOutsideTheTextIsOutOfBounds() {
        CharacterIteratorAdapter text = new CharacterIteratorAdapter(new StringCharacterIterator("ab"));
        // 3 lies one past the length of "ab".
        assertThrows(IndexOutOfBoundsException.class, () -> text.setPosition(3));
    }
}
