package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureParams extends CallbackHolder {

	public Bitmap.Format cachedData = null;
	public FilterMode minFilter;
	public FilterMode magFilter;
	public TextureWrap uWrap;
	public TextureWrap vWrap;
	public boolean premultiplied = false;

	public Texture texture = null;
	public Combatant region = null;
	/**
	 * Both filters start as Nearest and both wrap axes as ClampToEdge, so a fresh instance needs
	 * no further setup to be usable.
	 */
	public TextureParams() {
		minFilter = magFilter = FilterMode.Nearest;
		uWrap = vWrap = TextureWrap.ClampToEdge;
	}
}
