package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAssetLoader extends ResourceLoader {
    public TextureQueue textureQueue;

    public TextureAssetLoader (Resolver resolver) {
        super(resolver);
    }

    @Override
    public Bag getDependencies(String fileName, Source2 file, BaseParams parameter) {
        Params params = (Params)parameter;
        // The atlas file is derived from the original file by adding a suffix.
        Source2 atlasFile = file.withSuffix();
        Bag dependencies;
        if (params != null) {
            // The parsed queue is kept in a field between the dependency and load phases. A null
            // params falls back to no flip.
            textureQueue = new TextureQueue(file, atlasFile, params.flip);
        } else {
            textureQueue = new TextureQueue(file, atlasFile, false);
        }
        dependencies = new Bag();
        ItemIterator iterator = textureQueue.entries.iterator();
        while (iterator.hasNext()) {
            TextureConfig descriptor = (TextureConfig) iterator.next();
            TextureParams parameters = new TextureParams();
            parameters.format = descriptor.format;
            parameters.mipmap = descriptor.mipmap;
            parameters.minFilter = descriptor.minFilter;
            parameters.magFilter = descriptor.magFilter;

            // Each page texture is declared as a dependency, so it is loaded before loadAsync
            // runs.
            dependencies.add(new ResourceDescriptor(descriptor.source, Texture.class, parameters));
        }
        return dependencies;
    }

    @Override
    public Object loadAsync(ResourceManager manager, String fileName, Source2 atlasFile, BaseParams parameter) {
        Params params = (Params)parameter;
        ItemIterator iterator = textureQueue.entries.iterator();
        while (iterator.hasNext()) {
            TextureConfig descriptor = (TextureConfig) iterator.next();
            // Backslashes are normalised to forward slashes so the name matches the key the
            // manager stores.
            String textureName = descriptor.source.path().replaceAll("\\\\", "/");
            Object texture;
            // The manager is locked while reading because this code runs off the main thread.
            synchronized (manager) {
                texture = manager.get(Texture.class, textureName);
            }
            descriptor.texture = (Texture) texture;
        }
        Object atlasData = new PackedAtlas(textureQueue);
        // The queue is cleared so it can be released once the atlas has been built.
        textureQueue = null;
        return atlasData;
    }

}
