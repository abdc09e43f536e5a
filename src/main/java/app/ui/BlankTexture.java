/*
 * A 1×1 bitmap whose dispose does nothing, so the shared RGBA_BLANK instance stays usable after
 * dispose calls.
 */
package app.ui;

public final class BlankTexture extends Bitmap {
	public static final BlankTexture RGBA_BLANK = new BlankTexture(Bitmap.Format.RGBA8888);
	public static final DefaultDataSource EMPTY_HANDLE = new DefaultDataSource();

	public BlankTexture(Bitmap.Format format) {
		super(1, 1, format);
	}

	@Override
	public final void dispose() {
	}
}
