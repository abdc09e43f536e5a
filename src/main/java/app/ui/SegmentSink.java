package app.ui;

import java.text.Format;

/**
 * The text a TextSegment writes into, each char with the field it belongs to. The code doesn't
 * give the interface; its members are the ones AttributedSegment calls. Both return the number of
 * chars the text grew by.
 */
public interface SegmentSink {
    /** Replaces the chars from start to end with text's chars from textStart to textEnd. */
    int writeText(int start, int end, CharSequence text, int textStart, int textEnd, Format.Field field);

    /** Inserts text's chars from textStart to textEnd at index. */
    int writeSpan(int index, CharSequence text, int textStart, int textEnd, Format.Field field);
}
