/*
 * Holds a string whose first char picks a layout, plus an attribute passed to every sink call.
 * writeTo reports the string to a SegmentSink as one text run or as up to two length-coded spans,
 * and sums the sink's results. argCount and codePointCount size the segment from the same header
 * chars, without a sink.
 */
package app.ui;

import java.text.Format;

public final class AttributedSegment implements TextSegment {
    /**
     * True when assertions are off for this class, which skips the AssertionError checks below.
     */
    private static final boolean $assertionsOff = !AttributedSegment.class.desiredAssertionStatus();

    public final String text;
    public final Format.Field attribute;

    public AttributedSegment(String text, Format.Field attribute) {
        if (!$assertionsOff && text == null) {
            throw new AssertionError();
        }

        this.text = text;
        this.attribute = attribute;
    }


    @Override
    public final int writeTo(int i, SegmentSink segmentSink) {
        String text = this.text;
        Format.Field attribute = this.attribute;

        int arg;

        char controlChar;
        char argCount;
        if ((controlChar = text.charAt(0)) == 0) {
            // Plain text after the two header chars
            arg = segmentSink.writeText(0, i, text, 2, text.length(), attribute);
        } else {
            if (!$assertionsOff && controlChar != 1) {
                throw new AssertionError();
            }

            // Optional first span, its end encoded in the second char
            int start = 2;
            int arg1 = 0;
            // A nonzero second char c gives a first span from index 2 to c - 254, written at
            // position 0; the next length char is then read at c - 253.
            if (text.charAt(1) != 0) {
                int endOffset = text.charAt(1);
                argCount = (char) endOffset;
                int endIndex = 2;
                arg1 = segmentSink.writeSpan(0, text, endIndex, endOffset - 254, attribute);
                start = argCount - 253;
            }

            // Optional length-prefixed second span
            if (start < text.length()) {
                // That char minus 256 is the second span's length, and the span is written at i
                // plus the first span's result.
                int argCount1 = text.charAt(start) - 256;
                int endIndex = start + 1;
                int endOffset;
                int arg2 = segmentSink.writeSpan(i + arg1, text, endIndex, (endOffset = endIndex + argCount1), attribute);
                arg = arg1 + arg2;
            } else {
                arg = arg1;
            }
        }
        return arg;
    }

    @Override
    public final int argCount() {
        String text = this.text;
        int argCount;
        if (text.length() == 1) {
            argCount = 0;
        } else {
            char c;
            if ((c = text.charAt(0)) == 0) {
                argCount = text.length() - 2;
            } else {
                // Only a second char above 256 counts; a value of 256 or below gives 0.
                if (text.charAt(1) > 256) {
                    argCount = text.charAt(1) - 256;
                } else {
                    argCount = 0;
                }
            }
        }
        return argCount;
    }

    @Override
    public final int codePointCount() {
        String text = this.text;
        int i = 1;
        int codePointCount = 0;

        while (i < text.length()) {
            int spanLength;
            // Every char is tried as a length prefix. A char of 259 gives 3, so the next three
            // chars are counted as code points; any char of 256 or below just advances by one.
            if ((spanLength = text.charAt(i++) - 256) > 0) {
                codePointCount += Character.codePointCount(text, i, i += spanLength);
            }
        }

        return codePointCount;
    }
}
