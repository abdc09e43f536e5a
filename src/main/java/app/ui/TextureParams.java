/*
 * Holds texture loading options. Filters default to Nearest and wraps to ClampToEdge, and
 * premultiplied alpha is off. It also has slots for a cached format, the resulting texture and its
 * texture data, all initially null.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.graphics.Texture;

public final class TextureParams extends CallbackHolder {

	public Bitmap.Format cachedData = null;
	public TextureFilter minFilter;
	public TextureFilter magFilter;
	public TextureWrap uWrap;
	public TextureWrap vWrap;
	public boolean premultiplied = false;

	public Texture texture = null;
	public com.badlogic.gdx.graphics.TextureData region = null;
	public TextureParams() {
		minFilter = magFilter = TextureFilter.Nearest;
		uWrap = vWrap = TextureWrap.ClampToEdge;
	}
}
