package app.ui;

/**
 * A piece of formatted text (AttributedSegment) that writes itself into a SegmentSink around an
 * index. The code doesn't give the interface; its members are the ones AttributedSegment
 * implements.
 */
public interface TextSegment {
    /** Writes the segment at index; returns how many chars were written. */
    int writeTo(int index, SegmentSink sink);

    int argCount();

    int codePointCount();
}
