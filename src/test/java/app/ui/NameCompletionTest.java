package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The mail window's recipient field completes a typed name prefix from the names it knows. */
class NameCompletionTest {

    static Event2 typed(char c) {
        Event2 event = new Event2();
        event.type = Event2.KEY_PRESSED;
        event.typed = true;
        event.character = c;
        return event;
    }

    static Event2 key(int keyCode) {
        Event2 event = new Event2();
        event.type = Event2.KEY_PRESSED;
        event.keyCode = keyCode;
        return event;
    }

    @Test
    void aTypedPrefixOffersTheMatchingNamesAndEnterTakesTheSelectedOne() {
        Event root = new Event(null);
        NumberField field = new NumberField();
        root.addChild(field);
        String[] names = {"Alice", "Bob", "Albert"};
        // As MailWindow gives it: the names starting with the typed text, ignoring case.
        field.setCompletionSource((text, cursor, previous) -> new PrefixMatcher(text.length(), true,
                Arrays.stream(names).filter(n -> n.toLowerCase().startsWith(text.toLowerCase())).toArray(String[]::new)));

        field.handleEvent(typed('a'));
        field.handleEvent(typed('L'));
        AutoCompleteWindow popup = field.completionWindow;
        assertSame(root, popup.parent);
        assertEquals(2, popup.model.getCount());

        field.handleEvent(key(SuggestionList.KEY_DOWN));
        field.handleEvent(key(SuggestionList.KEY_DOWN));
        field.handleEvent(key(NumberField.KEY_ENTER));
        assertEquals("Albert", field.getText());
        assertNull(popup.parent);

        // A prefix nothing starts with opens no list.
        field.setText("");
        field.handleEvent(typed('z'));
        assertNull(popup.parent);
    }
}
