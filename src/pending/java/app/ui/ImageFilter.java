package app.ui;

/**
 * A filter that turns a whole tile set into a new one or writes into a region of one.
 */
public interface ImageFilter extends Viewport {

	TileSetSlicer transform(TileSetSlicer src);

	void applyRegion(TileSetSlicer dst, int dx, int dy, int dw, int dh);

}
