/*
 * Contract for a displayable made of segments that can reset, report whether it holds data, and
 * read or write its state through a ByteBuffer. isReady defaults to true, and createTitle builds a
 * TextLabel styled as a medium title.
 */
package app.ui;

import java.nio.ByteBuffer;

public interface TitledDisplayable {
    default boolean isReady() { return true; }

    void reset();

    Widget3[] getSegments();

    boolean hasData();

    void readFrom(final ByteBuffer buf);

    void writeTo(final ByteBuffer buf);

    static TextLabel createTitle(final String text) {
        final TextLabel label;
        (label = new TextLabel(null, 0)).setText2(text);
        label.setStyleName("label-title-medium2");
        return label;
    }
}
