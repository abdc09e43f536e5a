/*
 * Decodes one icon into a fresh RGBA bitmap on each open call, using the painter's bounds for that
 * kind.
 */
package app.ui;

public final class IconRenderer2 implements ByteSource
{
	public final Reader2 source;
	public final SpriteRenderer painter;
	public final int kind;
	
	public IconRenderer2(Loader ga, SpriteRenderer sr, int i)
	{
		source = ga;
		painter = sr;
		kind = i;
	}
	
	@Override // ByteSource
	public final Bitmap open()
	{
		// Item 2 of the source supplies the colour table and item 8 the encoded image.
		ColorTableReader colors = new ColorTableReader(source.getItem(2));
		
		BitmapDecoder render = new BitmapDecoder(source.getItem(8), false);
		
		Vector2 dims = new Vector2();
		Vector2 offset = new Vector2();
		
		painter.getBounds(kind, dims, offset);
		
		// kinds 9..13 always use a fixed 48x48 canvas centred at 24,24
		if(kind >= 9 && kind <= 13)
		{
			dims.x = 48.0f;
			dims.y = 48.0f;
			
			offset.x = 24.0f;
			offset.y = 24.0f;
		}
		
		// Float bounds are truncated to whole pixels, so 47.9 gives 47.
		Bitmap image = new Bitmap((int)dims.x, (int)dims.y, Bitmap.Format.RGBA8888);
		
		painter.drawCached(kind, render, colors, image, offset, null);
		
		// The painter's cache is cleared after every draw.
		painter.clearCache();
		
		return image;
	}
}
