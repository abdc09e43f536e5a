/*
 * Builds FormattedStringBuilder values with one number field per character and checks that
 * fieldRange writes a field's begin and end into the FieldPosition and returns whether the field
 * was present.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.icu.impl.FormattedStringBuilder;
import com.ibm.icu.text.NumberFormat;
import java.text.DateFormat;
import java.text.FieldPosition;
import org.junit.jupiter.api.Test;

/** Where a field of a formatted number lies, as a number format reports it in its FieldPosition. */
class FormatFieldUtilTest {
    /**
     * Needs one field per character of text; a shorter fields array fails with an index error.
     */
    private static FormattedStringBuilder number(String text, NumberFormat.Field... fields) {
        FormattedStringBuilder formatted = new FormattedStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            formatted.appendChar16(text.charAt(i), fields[i]);
        }
        return formatted;
    }

    @Test
    void theFractionIsFoundAfterTheSeparatorOrLeftEmptyPastTheInteger() {
        NumberFormat.Field in = NumberFormat.Field.INTEGER;
        FieldPosition fraction = new FieldPosition(NumberFormat.Field.FRACTION);
        assertTrue(FormatFieldUtil.fieldRange(number("12.5", in, in, NumberFormat.Field.DECIMAL_SEPARATOR, NumberFormat.Field.FRACTION), fraction));
        // In "12.5" the fraction is the single character at index 3, so the range is 3 to 4.
        assertEquals(3, fraction.getBeginIndex());
        assertEquals(4, fraction.getEndIndex());

        FieldPosition none = new FieldPosition(NumberFormat.Field.FRACTION);
        assertFalse(FormatFieldUtil.fieldRange(number("12", in, in), none));
        // With no fraction the result is false and the empty range sits at 2, just past the last
        // integer digit.
        assertEquals(2, none.getBeginIndex());
        assertEquals(2, none.getEndIndex());
    }

    @Test
    void aFieldThatIsNotANumberFieldIsRefused() {
        // A DateFormat field is no number field, so fieldRange throws.
        assertThrows(IllegalArgumentException.class,
                () -> FormatFieldUtil.fieldRange(number("1", NumberFormat.Field.INTEGER), new FieldPosition(DateFormat.Field.YEAR)));
    }
}
