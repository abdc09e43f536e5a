/*
 * Abstract TimeZoneSource that declares three id-keyed lookups for subclasses; serialVersionUID
 * pins its serialized form.
 */
package app.ui;

public abstract class TileMapSource extends TimeZoneSource {
    private static final long serialVersionUID = -3204278532246180932L;

    public TileMapSource(String name) {
        super(name);
    }

    public abstract TransitionInfo getChunk(long id);

    public abstract TransitionInfo getChunkWithFlag(long id, boolean requ);

    public abstract void fillTiles(long id, int xi, int xf, int[] tileArray);

}
