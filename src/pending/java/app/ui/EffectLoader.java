/*
 * Loads a particle effect synchronously. Emitters are read one after another from the effect file,
 * then each emitter's image paths are loaded as ParticleSprites from the file's own directory and
 * assigned to its particles. Within one load, textures are shared by base file name, and no
 * dependencies are declared because load reads the images itself.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class EffectLoader extends SyncAssetLoader {

    public EffectLoader(PathResolver resolver) {
        super(resolver);
    }

    @Override
    public final Object load(AssetRegistry registry, String fileName, Source2 source, LoadParams params) {
        EffectParams effectParams = (EffectParams) params;
        ShapeCollection effect = new ShapeCollection();
        Source2 imagesDir = source.parent();
        InputStream input = source.read();
        effect.emitters.clear();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(input), 512);

            String line;
            // Each Emitter constructor consumes its block from the reader, and the readLine after
            // it takes the line between blocks; end of file ends the loop. Because this is a
            // do-while, one emitter is always attempted, even for an empty file.
            do {
                Emitter emitter = new Emitter(reader);
                effect.emitters.add(emitter);
                line = reader.readLine();
            } while (line != null);
        } catch (IOException e) {
            // The IOException is rethrown with the source in its message, and finally closes the
            // reader, and with it the source stream, on both paths.
            throw new NestedIterationException("Error loading effect: " + source, e);
        } finally {
            StreamUtil.closeQuietly(reader);
        }

        effect.disposed = true;
        NamedMap loaded = new NamedMap(effect.emitters.size);
        int emitterCount = effect.emitters.size;

        for (int i = 0; i < emitterCount; ++i) {
            Emitter emitter;
            if ((emitter = (Emitter) effect.emitters.get(i)).imagePaths.size != 0) {
                Bag sprites = new Bag();
                BagIterator paths = emitter.imagePaths.iterator();

                while (paths.hasNext()) {
                    String path = (String) paths.next();
                    String imageName;
                    ParticleSprite sprite;
                    // Backslashes become '/' before the base name is taken, so "fx\spark.png" and
                    // "fx/spark.png" both load "spark.png" from beside the effect file, once per
                    // load through loaded.
                    if ((sprite = (ParticleSprite) loaded.get(imageName = new File(path.replace('\\', '/')).getName())) == null) {
                        Source2 imageFile = imagesDir.child(imageName);
                        sprite = new ParticleSprite(new Texture(imageFile, false));
                        loaded.put(imageName, sprite);
                    }

                    sprites.add(sprite);
                }

                emitter.sprites = sprites;
                if (sprites.size != 0) {
                    int length = emitter.particles.length;
                    WrappedInfluencer particle;

                    // Particles fill the array from the front; the first null slot ends the loop.
                    for (int j = 0; j < length && (particle = emitter.particles[j]) != null; ++j) {
                        ParticleSprite sprite = null;
                        switch (emitter.spriteMode) {
                            case SINGLE:
                                sprite = (ParticleSprite) sprites.first();
                                break;
                            case ANIMATED: {
                                float life = 0;
                                int count = sprites.size;
                                sprite = (ParticleSprite) sprites.get(Math.min((int) ((1.0F - life / life) * count), count - 1));
                                break;
                            }
                            case RANDOM:
                                // nextLong(n) yields 0 to n-1, so each particle draws its own
                                // random sprite index.
                                sprite = (ParticleSprite) (sprites.size == 0 ? null : sprites.items[(int) com.badlogic.gdx.math.MathUtils.random.nextLong(sprites.size)]);
                                break;
                        }

                        // Each particle takes the chosen sprite's width and height as its size and
                        // is marked dirty.
                        particle.setSprite(sprite);
                        float width = sprite.getWidth();
                        float height = sprite.getHeight();
                        particle.width = width;
                        particle.height = height;
                        particle.dirty = true;
                    }
                }
            }
        }

        return effect;
    }

    /**
     * Returns null: no dependency assets are declared, since load reads the images itself.
     */
    @Override
    public final Bag getDependencies(String fileName, Source2 source, LoadParams params) {
        EffectParams effectParams = (EffectParams) params;
        return null;
    }
}
