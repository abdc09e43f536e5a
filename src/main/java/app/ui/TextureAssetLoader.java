/*
 * Loads a texture atlas in two steps: getDependencies parses the atlas file and lists one texture
 * dependency per page, then dispatch fetches the loaded textures from the manager and builds the
 * atlas. textureQueue carries the parsed data between the two calls, so getDependencies must run
 * first for each file.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureAssetLoader extends Dispatcher2 {
    public AtlasData textureQueue;

    public TextureAssetLoader (LoaderConfig resolver) {
        super(resolver);
    }

    @Override
    public Bag getDependencies(String fileName, Source2 file, CallbackHolder parameter) {
        AtlasParams params = (AtlasParams)parameter;
        // The page images are looked up in the atlas file's folder.
        Source2 atlasFile = file.parent();
        Bag dependencies;
        // Without parameters the pages are not flipped.
        if (params != null) {
            textureQueue = new AtlasData(file, atlasFile, params.flip);
        } else {
            textureQueue = new AtlasData(file, atlasFile, false);
        }
        dependencies = new Bag();
        BagIterator iterator = textureQueue.configs.iterator();
        while (iterator.hasNext()) {
            TextureConfig descriptor = (TextureConfig) iterator.next();
            // Each page descriptor's settings are copied into the parameters of its texture
            // dependency.
            TextureParams parameters = new TextureParams();
            parameters.cachedData = descriptor.format;
            parameters.premultiplied = descriptor.mipmap;
            parameters.minFilter = descriptor.minFilter;
            parameters.magFilter = descriptor.magFilter;

            dependencies.add(new AssetDependency(descriptor.source, Texture.class, parameters));
        }
        return dependencies;
    }

    @Override
    public Object dispatch(AssetKey manager, String fileName, Source2 atlasFile, CallbackHolder parameter) {
        AtlasParams params = (AtlasParams)parameter;
        BagIterator iterator = textureQueue.configs.iterator();
        while (iterator.hasNext()) {
            TextureConfig descriptor = (TextureConfig) iterator.next();
            // Backslashes in the page path become forward slashes before the name lookup.
            String textureName = descriptor.source.path().replaceAll("\\\\", "/");
            Object texture;
            // The lookup is made while holding the manager's lock.
            synchronized (manager) {
                texture = manager.get(Texture.class, textureName);
            }
            descriptor.texture = (Texture) texture;
        }
        Object atlasData = new TextureAtlas(textureQueue);
        // Clearing the field after use means the next atlas needs a fresh getDependencies call.
        textureQueue = null;
        return atlasData;
    }

}
