package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * Holds the textures and regions created from atlas data.
 */
public final class TextureAtlas implements Disposable {

	public final ObjectSet textures;
	public final Bag sprites;

	public TextureAtlas() {
		textures = new ObjectSet(4);
		sprites = new Bag();
	}

	public TextureAtlas(String sourceName) {
		this((Source2) ServiceRegistry.soundHandler.internal(sourceName));
	}

	public TextureAtlas(Source2 source) {
		this(source, source.parent());
	}

	public TextureAtlas(Source2 source, boolean atlas) {
		this(source, source.parent(), atlas);
	}

	public TextureAtlas(Source2 source, Source2 fallback) {
		this(source, fallback, false);
	}

	public TextureAtlas(Source2 source, Source2 fallback, boolean atlas) {
		this(new AtlasData(source, fallback, atlas));
	}

	public TextureAtlas(AtlasData inputData) {
		textures = new ObjectSet(4);
		sprites = new Bag();
		load(inputData);
	}

	/** Creates the textures and regions described by the atlas data. */
	public final void load(AtlasData atlasData) {
		// Grows the texture set once for all configs, so the adds below do not resize repeatedly.
		textures.ensureCapacity(atlasData.configs.size);
		BagIterator iterator;
		for (iterator = atlasData.configs.iterator(); iterator.hasNext();) {
			TextureConfig p = (TextureConfig) iterator.next();
			// A config without a texture gets one built from its source; an existing texture is
			// reused, but filter and wrap are reset either way.
			if (p.texture == null) {
				p.texture = new Texture(p.source, p.format, p.mipmap);
			}
			p.texture.setFilter(p.minFilter, p.magFilter);
			p.texture.setWrap(p.wrapU, p.wrapV);
			textures.add(p.texture);
		}

		sprites.ensureCapacity(atlasData.layouts.size);
		for (iterator = atlasData.layouts.iterator(); iterator.hasNext();) {
			LayoutState t = (LayoutState) iterator.next();
			// For a wrapped (rotated) layout, the last two arguments swap depth and cursorIndex.
			TrimmedRegion region = new TrimmedRegion(t.owner.texture, t.lineCount, t.lineHeight,
				t.wrapped ? t.depth : t.cursorIndex, t.wrapped ? t.cursorIndex : t.depth);

			region.index = t.selectedLine;
			region.name = t.text;
			region.offsetX = t.scrollX;
			region.offsetY = t.scrollY;
			region.originalHeight = t.height;
			region.originalWidth = t.width;
			region.rotated = t.wrapped;
			region.flagNames = t.lines;
			region.flagValues = t.lineOffsets;
			// Offsets are only recomputed for layouts marked dirty.
			if (t.dirty) {
				region.flip(false, true);
			}

			sprites.add(region);
		}
	}

	@Override
	public final void dispose() {
		// Textures are disposed before the set is emptied, since the set holds the only references
		// kept here.
		for (var it = textures.iterator(); it.hasNext();)
			((Texture) it.next()).dispose();
		// empty the texture set, shrinking its table when it is larger than needed
		textures.clear(0);
	}
}
