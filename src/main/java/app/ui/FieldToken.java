package app.ui;

import com.ibm.icu.impl.FormattedValueStringBuilderImpl;
import com.ibm.icu.text.UFormat;
import java.text.Format;

/**
 * A span in a formatted number (FormatFieldUtil): the field of its chars, the span field and value
 * it reports, the index it counts at (-1 for anywhere) and its length. The code doesn't give this
 * class: its plainest form from FormatFieldUtil, filled from icu4j's span placeholder (FormatState).
 */
public final class FieldToken {
    public final Format.Field field;
    public final UFormat.SpanField fieldType;
    public final Object value;
    public final int index;
    public final int length;

    public FieldToken(FormattedValueStringBuilderImpl.SpanFieldPlaceholder placeholder) {
        this.field = placeholder.normalField;
        this.fieldType = placeholder.spanField;
        this.value = placeholder.value;
        this.index = placeholder.start;
        this.length = placeholder.length;
    }
}
