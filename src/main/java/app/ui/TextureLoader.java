/*
 * Loads an asset made of several textures in two phases. getDependencies parses the spec and
 * queues one Texture dependency for each listed path. loadSync runs after those textures load,
 * wraps each one in a region and returns them with the spec.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader extends AsyncLoader {

	public TextureLoader(final LoaderConfig resolver) {
		super(resolver);
	}

	/**
	 * Set by getDependencies and read by loadSync, so loadSync must follow getDependencies for the
	 * same file.
	 */
	public TextureSpec textureSpec;

	@Override
	public final Bag getDependencies(final String fileName, final Source2 file, final CallbackHolder parameter) {
		final SamplingConfig config = (SamplingConfig)parameter;

		final Bag dependencies = new Bag();

		this.textureSpec = new TextureSpec(file, false);
		for (int i = 0, m = textureSpec.paths.length; i < m; ++i)
		{
			final Source2 textureFile = resolve(textureSpec.paths[i]);
			TextureParams params = new TextureParams();
			// Filters are copied only when a parameter is given; otherwise the dependency gets
			// default params.
			if (parameter != null)
			{
				params.premultiplied = false;
				params.minFilter = config.minFilter;
				params.magFilter = config.magFilter;
			}
			dependencies.add(new AssetDependency(textureFile, Texture.class, params));
		}

		return dependencies;
	}

	@Override
	public final void loadAsync(final AssetKey manager, final String fileName, final RomSource file, final CallbackHolder parameter) {
		final SamplingConfig config = (SamplingConfig)parameter;
	}

	@Override
	public final Object loadSync(final AssetKey manager, final String fileName, final RomSource file, final CallbackHolder parameter) {
		final SamplingConfig config = (SamplingConfig)parameter;

		final int m = textureSpec.paths.length;
		final Bag regions = new Bag(m);
		for (int i = 0; i < m; ++i)
		{
			final String path = textureSpec.paths[i];

			final Texture texture = (Texture) manager.get(Texture.class, path);
			regions.add(new TextureRegion(texture));
		}

		return new ResultAsset(textureSpec, regions, true);
	}
}
