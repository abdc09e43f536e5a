/*
 * Returns the same static blank RGBA bitmap from every open call.
 */
package app.ui;

public final class DefaultDataSource implements ByteSource {
	@Override public final Bitmap open () {
		return BlankTexture.RGBA_BLANK;
	}
}
