package app.ui;

import com.ibm.icu.impl.FormattedStringBuilder;
import com.ibm.icu.impl.FormattedValueStringBuilderImpl;
import com.ibm.icu.impl.number.DecimalQuantity;
import com.ibm.icu.text.NumberFormat;
import java.text.AttributedCharacterIterator;

/**
 * A formatted number: its text with a field per char, and the quantity as it was shown (ChildTask's
 * commitTo). The code doesn't give the class (Placement is another thing): plainest form from its callers.
 */
public final class FormattedText {
    public final FormattedStringBuilder string;
    public final DecimalQuantity quantity;

    public FormattedText(FormattedStringBuilder string, DecimalQuantity quantity) {
        this.string = string;
        this.quantity = quantity;
    }

    /** The text with its fields as attributes. */
    public AttributedCharacterIterator iterator() {
        return FormattedValueStringBuilderImpl.toCharacterIterator(string, NumberFormat.Field.INTEGER);
    }

    @Override
    public String toString() {
        return string.toString();
    }
}
