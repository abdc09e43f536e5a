/*
 * Appends text to a StringBuilder or StringBuffer while keeping a running length that starts at
 * the buffer's existing length. When the attributes list is non-null, a formatted value is copied
 * character by character from the format's attributed iterator. Each of its attribute runs is then
 * recorded as a span in output positions. With a null list only plain text is written.
 */
package app.ui;

import java.io.IOException;
import java.text.AttributedCharacterIterator;
import java.text.Format;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Appends formatted text to an Appendable while
 * optionally tracking attribute runs.
 */
public final class AttributedFormatAppender {

    public final Appendable out;
    /**
     * Output position after the last append; the span offsets in appendFormatted are based on it.
     */
    public int length;
    public ArrayList attributes;

    public AttributedFormatAppender(StringBuilder sb) {
        this.out = sb;
        this.length = sb.length();
        this.attributes = null;
    }

    public AttributedFormatAppender(StringBuffer sb) {
        this.out = sb;
        this.length = sb.length();
        this.attributes = null;
    }

    public final void append(CharSequence cs) {
        try {
            out.append(cs);
        } catch (IOException ex) {
            // Appendable declares IOException, so it is rethrown unchecked, and length is then
            // left unchanged.
            throw new ResourceLoadException(ex);
        }
        length += cs.length();
    }

    public final void appendRange(int start, int end, String text) {
        try {
            // Appends text[start, end), so length grows by end - start; for example, start 2 and
            // end 5 add 3.
            out.append(text, start, end);
        } catch (IOException ex) {
            throw new ResourceLoadException(ex);
        }
        length = length + end - start;
    }

    public final void appendFormatted(Format fmt, Object obj) {
        if (attributes == null) {
            append(fmt.format(obj));
        } else {
            AttributedCharacterIterator aci = fmt.formatToCharacterIterator(obj);
            int start = length;
            Appendable target = out;
            int appended;
            try {
                int begin = aci.getBeginIndex();
                int end = aci.getEndIndex();
                appended = end - begin;
                if (begin < end) {
                    target.append(aci.first());
                    while (++begin < end) {
                        target.append(aci.next());
                    }
                }
            } catch (IOException ex) {
                throw new ResourceLoadException(ex);
            }
            length = start + appended;
            aci.first();
            int runStart = aci.getIndex();
            int runEnd = aci.getEndIndex();
            // The shift maps iterator indices to output positions: with length 10 before the call
            // and a run [0, 3) from begin 0, the span covers 10 to 13.
            int shift = start - runStart;
            int endIdx;
            for (; runStart < runEnd; runStart = endIdx) {
                Map attrs = aci.getAttributes();
                endIdx = aci.getRunLimit();
                if (attrs.size() != 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) attrs.entrySet()) {
                        attributes.add(new AttrSpan(
                                (AttributedCharacterIterator.Attribute) entry.getKey(),
                                entry.getValue(),
                                shift + runStart,
                                shift + endIdx
                        ));
                    }
                }
                aci.setIndex(endIdx);
            }
        }
    }

    public final void appendNumber(Format fmt, Number num, String str) {
        // A preformatted string is used only when no attributes are tracked; otherwise the number
        // is formatted so that its runs are captured.
        if (attributes == null && str != null) {
            append(str);
        } else {
            appendFormatted(fmt, num);
        }
    }
}
