package app.ui;

/**
 * Keys of TileGridData's height grid: a layer times the layer stride, plus the row offset, plus the
 * column (layers sit 1024 apart, rows 32 apart).
 */
public final class GridIndex {
    public static int index(int count, int stride, int offset, int position) {
        return count * stride + offset + position;
    }
}
