package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

/** A {@link Runnable} which handles the rendering of a single particle.
 * Must be {@link #dispose}'d when no longer in use. */
public final class ParticleRenderer implements Disposable, Runnable {
    /** The shared batch for rendering the particles. */
    public static Batch2 batch;

    /** The temp transformation matrix. */
    public static final Matrix3f tempTransform = new Matrix3f();
    public static final Vector2 tempOffset = new Vector2();
    public static final Vector2 tempScale = new Vector2();

    /** The {@link ColorTableReader} to use when rendering particle frames. */
    public final ColorTableReader colorTableReader;
    /** The {@link BitmapDecoder} to use when rendering particle frames. */
    public final BitmapDecoder resources;
    /** The frames for the particle. */
    public final SpriteRenderer frames;
    /** The secondary stage used to resolve the bank layers. */
    public final SpriteAtlasLoader altStage;
    /** The effect graphics for the particle. */
    public final SpriteAtlasLoader stage;
    public final Bank bank;
    /** {@link Overrides} to apply to the frame sprites. */
    public final Overrides overrides;

    /** A flag to determine whether this renderer has been disposed or not. */
    public boolean disposed = false;

    /** The {@link ViewportCamera} used to render the particle. */
    public ViewportCamera camera;
    /** The {@link TextureAttachment} to render to. */
    public TextureAttachment frameBuffer;
    /** The particle {@link TextureRegion}. */
    public TextureRegion sprite;
    /** The {@link TextureAtlas} for this particle. */
    public TextureAtlas atlas;
    /** A pending {@link TextureAtlas}; rendering is skipped while it is set. */
    public TextureAtlas pendingAtlas;
    public ParticleSprite[] normalSprites, highlightSprites;

    /** The scaling factor for the particle. */
    public float zoom = 1f;
    /** The particle's frame index. */
    public int frameIndex = 0;
    /** If the particle frames should wrap. */
    public boolean wrapFrames = true;
    /** If the initial animation time is derived from the frame count. */
    public boolean timed = true;
    /** A flag to determine if this effect clock should advance. */
    public boolean advancing = true;
    /** A flag to determine if the clock may advance on the next run. */
    public boolean ready = true;

    public int frameCount;
    /** The last rendered particle frame. */
    public int lastStep = 0;
    /** A flag to determine if this effect has been processed yet. */
    public boolean stepped = false;
    /** The elapsed animation time, in seconds. */
    public float elapsed = 0f;
    /** The accumulated time, in seconds. */
    public float totalTime = 0f;
    /** The animation time multiplier. */
    public float rate = 1f;
    /** A flag to force the highlight sprites at all times. */
    public boolean strictMode = false;
    /** The start time for high color particle rendering, in seconds. */
    public float highStart = 0;
    /** The end time for high color particle rendering, in seconds. */
    public float highEnd = 0;
    /** The base viewport width for this particle. */
    public int baseWidth = 192;
    /** The base viewport height for this particle. */
    public int baseHeight = 128;

    /** The currently active effects. */
    public final Bag activeEffects = new Bag();
    /** The effect pool. */
    public final SpriteEntryPool effectPool = new SpriteEntryPool();

    /** The render offset for the particle sprites. */
    public final Vector2 offset = new Vector2(0,0);

    /** Initializes the underlying {@link Batch2} for all particles. */
    public static void init() {
        batch = new Batch2(32);
    }

    /** Creates a new {@link ParticleRenderer}.
     * @param colorTableReader the {@link ColorTableReader} to use when rendering particle frames
     * @param resources the {@link BitmapDecoder} to use when rendering particle frames
     * @param frames the particle {@link SpriteRenderer} for this particle
     * @param altStage the secondary {@link SpriteAtlasLoader} used for the bank layers; can be {@code null}
     * @param bank the {@link Bank} to use when positioning particle graphics; can be {@code null}
     * @param stage the particle {@link SpriteAtlasLoader} for this particle
     * @param overrides the {@link Overrides} to use rendering the particle sprites; can be {@code null} */
    public ParticleRenderer(ColorTableReader colorTableReader, BitmapDecoder resources, SpriteRenderer frames, SpriteAtlasLoader altStage, Bank bank, SpriteAtlasLoader stage, Overrides overrides) {
        this.colorTableReader = colorTableReader;
        this.resources = resources;
        this.frames = frames;
        this.altStage = altStage;
        this.bank = bank;
        this.stage = stage;
        this.overrides = overrides;
    }

    /** Sets the scaling factor for the sprite render. Must be called before {@link #getSprite}.
     * @param value the scaling factor */
    public void setZoom (float value) {
        // The buffer and camera are sized from zoom when getSprite first runs, so changing zoom
        // afterwards would not match the existing buffer.
        if (frameBuffer != null) throw new IllegalStateException();
        // The zoom is kept between 1 and 4. At zoom 2 the default 192x128 viewport gives a 384x256
        // buffer.
        this.zoom = MathUtils.clamp(value, 1f, 4f);
    }

    /** Gets the particle sprite. Renders and caches the sprite if it doesn't exist yet.
     * @return the rendered particle sprite */
    public TextureRegion getSprite() {
        if (frameBuffer != null)
            return sprite;

        // Initialize the particle render buffer
        frameBuffer = new TextureAttachment(Bitmap.Format.RGBA8888, (int)(baseWidth * zoom), (int)(baseHeight * zoom), false);
        frameBuffer.getTexture().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        // Initialize the render camera
        camera = new ViewportCamera(baseWidth * zoom, baseHeight * zoom);
        camera.setViewport(baseWidth * zoom, baseHeight * zoom, true);
        // Position the camera relevant to the current bank (if applicable)
        float cameraY = baseHeight * 0.75f * zoom / 2f;
        if (bank == null)
            cameraY = 0f;
        camera.position.set(0, cameraY, 0.1f);
        camera.lookAt(0, cameraY, 0);
        camera.updateMatrices(true);
        // Initialize the rendered particle sprite
        sprite = new TextureRegion(frameBuffer.getTexture());
        sprite.setFlip(true, false);

        // A blank placeholder (Sprites.createRenderer: no frames) keeps its buffer transparent.
        if (frames == null) return this.sprite;
        // Initialize the particle atlas
        if (atlas == null) {
            // Pack the particle atlas
            Vector2 drawOffset = new Vector2();
            Vector2 size = new Vector2();

            int count = frames.cellBank.tableCount;
            Bag rectangles = new Bag();
            int atlasWidth=0, atlasHeight=0, xSpace=0, ySpace=0;

            // Measure each frame sprite
            for (int i=0; i<frames.cellBank.tableCount; i++) {
                frames.getBounds(i, size, drawOffset);

                // Make a rectangle for the sprite
                Rectangle rectangle = new Rectangle(0, 0, size.x, size.y);
                rectangles.add(rectangle);
            }

            // Loop through the rectangles, last to first
            for (int i=count-1; i>=0; i--) {
                // Rectangles are taken from the end, so removeAt(i) always removes the current
                // last element.
                Rectangle rectangle = (Rectangle) rectangles.removeAt(i);

                // Check if we are out of room
                int width = (int)rectangle.width, height = (int)rectangle.height;
                // Add an arbitrary margin
                height += 4;
                // Increase row size if we are out of room on this row
                if (xSpace + width + 4 > 256) {
                    ySpace += height;
                    // Do not draw off canvas
                    if (ySpace > 1024 - height)
                        break;
                    xSpace = 0;
                }

                rectangle.x = xSpace;
                rectangle.y = ySpace;

                // Update used space
                atlasWidth = Math.max(atlasWidth, xSpace += width + 4);
                // atlasWidth and atlasHeight grow to the furthest edge used. They size the packer
                // below.
                atlasHeight = Math.max(atlasHeight, ySpace + height);
            }

            // Initialize the sprite packer
            PixmapPacker packer = new PixmapPacker(atlasWidth, atlasHeight, Bitmap.Format.RGBA8888, 1, false);

            // Render the sprites
            for (int i=0; i<this.frames.cellBank.tableCount; i++) {
                // Get the frame size
                this.frames.getBounds(i, size, drawOffset);

                // Draw the frame sprite
                Bitmap bitmap = new Bitmap((int)size.x, (int)size.y, Bitmap.Format.RGBA8888);
                this.frames.drawCell(i, resources, colorTableReader, bitmap, drawOffset, null);

                // Insert the sprite into the packer
                packer.packPixmap(Integer.toString(i), bitmap);

                bitmap.dispose();
            }

            // Also draw highlight overrides (if necessary)
            if (overrides != null)
                for (int i=0; i<this.frames.cellBank.tableCount; i++) {
                    // Entries with a zero scale are skipped here and again when the highlight
                    // sprites are built. The two checks must stay identical or the highlight
                    // sprites will pick up the wrong regions.
                    if (overrides.entries[i].scale == 0f) continue;

                    // Get the frame size
                    this.frames.getBounds(i, size, drawOffset);

                    // Draw the frame sprite
                    Bitmap bitmap = new Bitmap((int)size.x, (int)size.y, Bitmap.Format.RGBA8888);
                    this.frames.drawCell(i, resources, colorTableReader, bitmap, drawOffset, overrides.entries[i]);

                    // Insert the sprite into the packer
                    packer.packPixmap(i + "s", bitmap);

                    bitmap.dispose();
                }

            // Pack the sprites with nearest filtering
            TextureAtlas packed;
            synchronized (packer) {
                packed = new TextureAtlas();
                packer.pack(packed, TextureFilter.Nearest, TextureFilter.Nearest);
            }
            atlas = packed;

            packer.dispose();

            // Initialize the normal sprites
            this.normalSprites = new ParticleSprite[this.frames.cellBank.tableCount];
            this.highlightSprites = new ParticleSprite[this.frames.cellBank.tableCount];
            // Initialize and position the sprites
            for (int i=0; i<frames.cellBank.tableCount; i++) {
                ParticleSprite sprite = new ParticleSprite((TextureRegion) atlas.sprites.get(i));
                // xSpace still holds the packed width of the final row. The vertical position of
                // every sprite is derived from it.
                sprite.setPosition(0, xSpace * 0.05f);

                normalSprites[i] = sprite;
            }

            // The highlight regions follow the normal ones in the atlas
            int regionIndex = frames.cellBank.tableCount;
            // Initialize the highlight sprites
            if (overrides != null)
                for (int i=0; i<this.frames.cellBank.tableCount; i++) {
                    // Ignore null overrides
                    if (overrides.entries[i].scale == 0f) continue;

                    ParticleSprite sprite = new ParticleSprite((TextureRegion) atlas.sprites.get(regionIndex++));
                    sprite.setPosition(0, xSpace * 0.05f);

                    highlightSprites[i] = sprite;
                }
        }

        return this.sprite;
    }

    /** Advances this particle's animation and renders its current frame. */
    @Override
    public void run () {
        // Ignore disposed runnables
        if (disposed) return;
        // A blank placeholder has no frames to render.
        if (frames == null) return;

        // Initialize a new frame
        if (!stepped) {
            // Update the frame count
            frameCount = stage.getTotalFrames(frameIndex);
            if (!wrapFrames && altStage != null)
                frameCount = Math.min(stage.getTotalFrames(frameIndex), altStage.getTotalFrames(frameIndex));
            // Update the particle timestep
            elapsed = timed ? (RandomUtil.nextInt(frameCount) / 60f) : 0f;
        }
        // Advance to the next timestep
        if (advancing && ready)
            elapsed += ServiceRegistry.assetLoader.getDeltaTime() * rate;
        totalTime += ServiceRegistry.assetLoader.getDeltaTime();
        // Update the next high color timestamps
        if (highEnd < totalTime) {
            // Update the next particle color sequence
            highStart = totalTime + (((float)RandomUtil.range(1000, 4000)) / 1000f);
            highEnd = highStart + 0.068f;
        }

        // Determine the frame index by the current time
        int step = (int)Math.floor(elapsed * 60f);
        // Wrapping subtracts frameCount until the step falls inside the animation, so a step of 25
        // with 10 frames becomes 5. Without wrapping, any step past the end is held on the final
        // frame.
        while (step >= frameCount)
            if (wrapFrames) step -= frameCount;
            else step = frameCount - 1;

        // Set ready status as default
        ready = true;
        // Compare current step with the last known frame step
        if (stepped) {
            // Loop through the particle parts
            int stageStep = step, colorStep = lastStep;
            int frame = frameIndex;
            Bank colors = bank;
            SpriteAtlasLoader stage = this.stage;
            SpriteAtlasLoader bank = this.altStage;

            if (frame < 0 || frame >= stage.header.version)
                return;
            SessionInfo info = stage.header.entries[frame];
            RenderStats[] stats = info.entries;
            RenderStats stat; short flags, index, lastIndex = -1;
            int particleStep = 0;
            particleLoop:
            for (int i=0; i<info.sessionId; i++) {
                stat = stats[i];
                flags = stat.flag;
                index = (short) stat.stats.frame;
                if (index != lastIndex) particleStep = 0;

                // Get the stage and color step status
                boolean stageOver = stageStep >= flags, colorOver = colorStep >= flags;
                // Step to the out-of-range bank immediately
                if (stageOver && colorOver) {
                    stageStep -= flags;
                    colorStep -= flags;
                    particleStep += flags;

                    lastIndex = index;
                    continue;
                }
                // Only one of the steps is within this part, so the frames differ
                if (stageOver != colorOver)
                    break;

                int frameIndex = particleStep + colorStep;
                int frameIndex2 = particleStep + stageStep;
                if (frame >= 0 && frame < stage.header.version && colors != null && bank != null) {
                    // Determine particle type
                    short particleIndex = (short) stage.header.entries[frame].entries[i].stats.frame;
                    if (particleIndex >= 0 && particleIndex < colors.header.shortValue) {
                        FrameData particle = colors.entries[particleIndex];
                        // Loop through the valid particle layers
                        FrameEntry[] entries = particle.frames;
                        for (int j=0; j<particle.flags; j++) {
                            // Layers are visited from the last entry to the first. The render loop
                            // below uses the same order.
                            FrameEntry entry = entries[particle.flags - 1 - j];
                            int type1 = bank.findFrameIndex(frameIndex, entry.index);
                            int type2 = bank.findFrameIndex(frameIndex2, entry.index);

                            // Check if the frame IDs match
                            if (type1 != type2)
                                break particleLoop;
                        }

                        // This particle is in sync, skip (regardless of type match)
                        return;
                    }
                }

                // Both steps fall within the same part; nothing to redraw
                return;
            }

            // Mark the step as processed
            stepped = true;
        } else stepped = true;

        // This is reached on the first run or when the frame changed. It is recorded even when a
        // pending atlas prevents the render.
        lastStep = step;
        // Don't render while a pending atlas is set
        if (pendingAtlas != null) return;

        // Render the particle sprite
        getSprite();
        // All drawing up to frameBuffer.end goes into the particle texture. The buffer is cleared
        // to transparent black first.
        frameBuffer.begin();
        // Clear the frame buffer
        ServiceRegistry.textureCache.glClearColor(0, 0, 0, 0);
        ServiceRegistry.textureCache.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.updateMatrices(true);
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Render the particle
        Batch2 pb = batch;
        Bank colors = bank;
        SpriteAtlasLoader sm = stage;

        int stageStep = lastStep;
        int frame = frameIndex;

        // Entries from the previous render go back to the pool before this frame's parts are
        // emitted.
        effectPool.freeAll(activeEffects);
        activeEffects.clear();
        offset.set(0,0);

        if (frame >= 0 && frame < sm.header.version) {
            SessionInfo info = sm.header.entries[frame];
            Vector2 pos = sm.pivot;
            RenderStats[] stats = info.entries;
            RenderStats stat; short flags, index, lastIndex = -1;
            int particleStep = 0;
            for (int i=0; i<info.sessionId; i++) {
                stat = stats[i];
                flags = stat.flag;
                index = (short) stat.stats.frame;
                if (index != lastIndex) particleStep = 0;

                // Render the part that the step falls into
                if (stageStep < flags) {
                    int frameIndex = particleStep + stageStep;
                    if (frame >= 0 && frame < sm.header.version) {
                        if (colors == null || this.altStage == null) {
                            // Render the stage directly
                            pos.x += this.offset.x; pos.y += this.offset.y;
                            sm.emitParticle((short)frame, i, this, pos.x, pos.y);
                            break;
                        } else {
                            // Transform the particle like the game does
                            if (!SpriteAtlasLoader.computeFrameTransform(sm.header.entries[frame], i, sm.transform, null, pos))
                                break;

                            // Project particle sprites into the draw space
                            pos.x += this.offset.x; pos.y += this.offset.y;

                            // Determine particle type
                            int particleIndex = sm.transform.value;
                            if (particleIndex >= 0) {
                                if (particleIndex >= colors.header.shortValue)
                                    break;

                                FrameData particle = colors.entries[particleIndex];
                                // Loop through the valid particle layers
                                FrameEntry[] entries = particle.frames;
                                for (int j=0; j<particle.flags; j++) {
                                    FrameEntry entry = entries[particle.flags - 1 - j];
                                    float x = pos.x + entry.offsetX, y = pos.y + entry.offsetY;

                                    // Try to render this frame, if it fails, break the frame
                                    int type = this.altStage.findFrameIndex(frameIndex, entry.index);
                                    // A layer with no matching bank frame, or one that fails to
                                    // emit, stops the remaining layers.
                                    if (type < 0) break;
                                    if (!this.altStage.emitParticle(entry.index, type, this, x, y)) break;
                                }

                                break;
                            }

                            break;
                        }
                    }
                    break;
                }

                stageStep -= flags;
                particleStep += flags;
                lastIndex = index;
            }
        }

        // Render the imported sprites
        for (int i=0; i<activeEffects.size; i++) {
            SpriteEntry entry = (SpriteEntry) activeEffects.get(i);
            int index = entry.level;
            if (index >= 0) {
                // Determine the particle sprite to use
                ParticleSprite s = normalSprites[index];
                ParticleSprite alt = highlightSprites[index];
                // The highlight sprite is used only when one exists for this index and either
                // strictMode is on or totalTime lies inside the highlight window.
                if (alt == null ||
                        !strictMode && (highStart > totalTime || highEnd < totalTime)) {
                    // Render the non-highlight particle
                } else s = alt;

                // Check if there are transform overrides
                boolean flipX = false, flipY = false;
                float angle = 0;
                // The entry offset is scaled by the zoom alone. Override scales only affect the
                // sprite size.
                Vector2 drawScale = tempScale.set(zoom, zoom);
                Vector2 offset = tempOffset.set(entry.startIndex, entry.count);
                offset.x *= drawScale.x;
                offset.y *= drawScale.y;
                if (entry.owner != null) {
                    // Apply the params as overrides
                    SpriteData3 override = entry.owner;
                    flipX = override.flipX;
                    flipY = override.flipY;
                    angle = override.scale;
                    drawScale.x *= override.owner.x;
                    drawScale.y *= override.owner.y;
                }

                // Initialize transforms
                Matrix3f transform = tempTransform;
                float[] m = transform.values;
                m[0] = 1; m[1] = 0; m[2] = 0;
                m[3] = 0; m[4] = 1; m[5] = 0;
                // The matrix is column-major, so m[6] and m[7] hold the translation.
                m[6] = offset.x; m[7] = offset.y; m[8] = 1;

                // Scale the transform matrix by the desired scaling
                float[] t = transform.buffer;
                t[0] = drawScale.x; t[1] = 0;
                t[3] = 0; t[4] = drawScale.y;
                t[6] = 0; t[7] = 0;
                // The result is translate, then scale, then rotate, then shift by the origin, each
                // multiplied onto m in that order.
                Matrix3f.mul(m, t);
                float radians;
                // Degrees are converted to radians; 0.017453292 is pi / 180.
                if (angle != 0 && (radians = angle * 0.017453292f) != 0) {
                    float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
                    t[0] = cos; t[1] = sin;
                    t[3] = -sin; t[4] = cos;
                    t[6] = 0; t[7] = 0;
                    Matrix3f.mul(m, t);
                }
                t[0] = 1; t[1] = 0;
                t[3] = 0; t[4] = 1;
                // The origin is negated on X and kept on Y unless that axis is flipped, which
                // reverses its sign.
                t[6] = entry.scale * (flipX ? 1 : -1); t[7] = entry.alpha * (flipY ? -1 : 1);
                Matrix3f.mul(m, t);

                // Render the imported sprite
                offset.set(m[6], m[7]);
                // Offset the draw by the center and draw the sprite
                float centerX = s.getWidth() / 2f;
                float centerY = s.getHeight() / 2f;
                offset.x -= centerX;
                offset.y -= centerY;
                // Check if the particle is mirrored (and mirror again, if needed)
                boolean flippedX = false, flippedY = false;
                // A sprite already mirrored by its draw position is mirrored back when flipX is
                // set. This acts as an exclusive OR of the two conditions.
                if ((s.u > s.u2) != flipX)
                    flippedX = true;
                if ((s.v > s.v2) != flipY)
                    flippedY = true;
                s.setFlip(flippedX, flippedY);
                // Set the currently used sprite scale and rotation
                s.scaleX = drawScale.x;
                s.scaleY = drawScale.y;
                s.rotation = angle;
                // Mark the sprite as dirty
                s.dirty = true;

                // Update the position of the sprite
                s.setPosition(offset.x, offset.y);
                // Render the sprite
                s.draw(pb);
            }
        }

        // Finish the render
        batch.end();
        frameBuffer.end();
    }

    @Override
    public void dispose () {
        // A second dispose call does nothing, and run also exits once this flag is set.
        if (disposed) return;
        disposed = true;

        // Dispose of the pending atlas
        if (pendingAtlas != null)
            pendingAtlas.dispose();

        // Dispose of any allocated buffers
        if (frameBuffer != null) frameBuffer.dispose();
        if (atlas != null)
            atlas.dispose();
    }
}
