/*
 * Immutable set of fourteen integer font measurements, covering vertical extents, horizontal
 * spacing, glyph box size, baseline, and underline and strike-through placement.
 */
package app.ui;

public class GlyphMetrics
{
    public final int ascent;
    public final int descent;
    public final int lineGap;
    public final int advance;
    public final int leftBearing;
    public final int rightBearing;
    public final int kerning;
    public final int width;
    public final int height;
    public final int baseline;
    public final int underlineOffset;
    public final int underlineThickness;
    public final int strikeOffset;
    public final int strikeThickness;
    
    /**
     * Arguments are matched only by position and only fourteen of the twenty are kept; the unnamed
     * ones (n to n6) sit between named parameters, so a shifted argument lands silently in the
     * wrong metric.
     */
    public GlyphMetrics(final int ascent, final int descent, final int n, final int n2, final int lineGap, final int advance, final int leftBearing, final int rightBearing, final int kerning, final int width, final int height, final int n3, final int baseline, final int n4, final int n5, final int n6, final int underlineOffset, final int underlineThickness, final int strikeOffset, final int strikeThickness) {
        this.ascent = ascent;
        this.descent = descent;
        this.lineGap = lineGap;
        this.advance = advance;
        this.leftBearing = leftBearing;
        this.rightBearing = rightBearing;
        this.kerning = kerning;
        this.width = width;
        this.height = height;
        this.baseline = baseline;
        this.underlineOffset = underlineOffset;
        this.underlineThickness = underlineThickness;
        this.strikeOffset = strikeOffset;
        this.strikeThickness = strikeThickness;
    }
}
