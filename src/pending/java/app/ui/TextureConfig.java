package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureConfig
{

	public Texture texture;
	public Source2 source;
	public boolean mipmap;
	public Bitmap.Format format;
	public FilterMode minFilter;
	public FilterMode magFilter;
	public WrapMode wrapU;
	public WrapMode wrapV;

	/**
	 * Defaults are RGBA8888 pixels, nearest filtering both ways, and clamp-to-edge wrapping on
	 * both axes; mipmap starts as false and texture and source start as null.
	 */
	public TextureConfig()
	{
		super();
		format = Bitmap.Format.RGBA8888;
		minFilter = FilterMode.Nearest;
		magFilter = FilterMode.Nearest;
		wrapU = WrapMode.ClampToEdge;
		wrapV = WrapMode.ClampToEdge;
	}
}
