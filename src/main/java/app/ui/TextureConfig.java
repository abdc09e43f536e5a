/*
 * Texture settings holder. It defaults to RGBA8888, Nearest min and mag filters, and ClampToEdge
 * wrapping on both axes; texture and source stay null and mipmap stays false until set.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture;

public final class TextureConfig
{

	public Texture texture;
	public Source2 source;
	public boolean mipmap;
	public Bitmap.Format format;
	public TextureFilter minFilter;
	public TextureFilter magFilter;
	public TextureWrap wrapU;
	public TextureWrap wrapV;

	public TextureConfig()
	{
		super();
		format = Bitmap.Format.RGBA8888;
		minFilter = TextureFilter.Nearest;
		magFilter = TextureFilter.Nearest;
		wrapU = TextureWrap.ClampToEdge;
		wrapV = TextureWrap.ClampToEdge;
	}
}
