/*
 * Plain record of public fields for a table, size, decoder arrays with a fallback, and int tables.
 */
package app.ui;

public final class TableData2
{
    public CodecState table;
    public int width;
    public int height;
    public ResidueDecoder[] glyphs;
    public ResidueDecoder fallbackGlyph;
    public int[][] kerningPairs;
    public int glyphCount;
    public int[][] glyphOffsets;

    public TableData2()
    {
    }
}
