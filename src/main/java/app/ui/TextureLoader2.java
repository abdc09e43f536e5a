/*
 * Creates libGDX textures from internal file paths, using filter, wrap and mipmap settings fixed
 * at construction. The no-argument constructor uses linear filtering, repeat wrapping and no
 * mipmaps.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Files.FileType;

public final class TextureLoader2 implements TextureFactory {

	@Override
	public final Texture load(String path) {
		// getClass throws NullPointerException when soundHandler is null, before any file is
		// opened.
		ServiceRegistry.soundHandler.getClass();
		Source2 file = new Source2(path, FileType.Internal);
		Texture texture = new Texture(file, this.useMipMaps);
		texture.setFilter(this.minFilter, this.magFilter);
		texture.setWrap(this.uWrap, this.vWrap);
		// The caller owns the returned Texture and must dispose it to free its GPU memory.
		return texture;
	}

	public TextureLoader2(TextureFilter minFilter, TextureFilter magFilter, TextureWrap uWrap, TextureWrap vWrap, boolean useMipMaps) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.uWrap = uWrap;
		this.vWrap = vWrap;
		this.useMipMaps = useMipMaps;
	}

	public TextureLoader2() {
		this.minFilter = TextureFilter.Linear;
		this.magFilter = TextureFilter.Linear;
		this.uWrap = TextureWrap.Repeat;
		this.vWrap = TextureWrap.Repeat;
		this.useMipMaps = false;
	}

	public final TextureFilter minFilter;

	public final TextureWrap uWrap;

	public final TextureFilter magFilter;

	public final TextureWrap vWrap;

	public final boolean useMipMaps;
}
