/*
 * Supplies a bitmap by asking the atlas reader's root to load the stored texture index, with
 * second argument 0.
 */
package app.ui;

public final class RegionSource implements ByteSource {
	public final BtxFileReader atlas;
	public final int index;

	public RegionSource(BtxFileReader camp, int num) {
		atlas = camp;
		index = num;
	}

	@Override
	public final Bitmap open() {
		return atlas.root.loadTexture(index, 0);
	}
}
