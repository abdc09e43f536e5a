package app.ui;

/**
*  Source wrapper that applies the default filter to what it opens.
*/
public final class WrappedSource implements ByteSource {
	
	public final ByteSource source;
	
	public WrappedSource(AnimFrameProvider source) {
		this.source = source;
	}
	
	@Override
	public final Bitmap open() {
		
		// The filter is applied in place to the bitmap returned by the wrapped source.
		Bitmap buffer = this.source.open();
		Sprites.applyFilter(buffer, Sprites.defaultFilter);
		return buffer;
	}
}
