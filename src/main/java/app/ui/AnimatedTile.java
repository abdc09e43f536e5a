/*
 * Cycles a tile's look through a list of frames, using the shared static clockMillis that this
 * class reads but never advances. Each frame has a duration in milliseconds, and currentFrame
 * takes the clock modulo the total duration, then walks the durations to pick a frame. Texture,
 * scale and alpha all come from whichever frame is current. Properties and objects are created on
 * first access.
 */
package app.ui;

import com.badlogic.gdx.utils.IntArray;

public final class AnimatedTile implements UnitStats {
    public static long clockMillis = 0L;  // shared animation clock in milliseconds

    public AnimatedTile(float interval, Bag<DrawState> frames) {
        int frameDuration;
        this.frames = new DrawState[frames.size];
        // The interval in seconds becomes whole milliseconds, shared by every frame; for example,
        // 0.25 s with 4 frames gives 250 ms each and a total of 1000.
        this.totalDuration = frames.size * (frameDuration = (int)(interval * 1000.0F));
        this.frameDurations = new int[frames.size];

        for (int i = 0; i < frames.size; i++) {
            this.frames[i] = frames.get(i);
            this.frameDurations[i] = frameDuration;
        }
    }

    public static final long clockCreationTime = System.currentTimeMillis();
    public static int instanceCounter = 0;


    public int animationId;
    public MapProperties properties; // Animated tiles can also have properties
    public TileObjects objects; // Animated tiles can also have objects

    public final DrawState[] frames;
    public final int[] frameDurations;
    public int totalDuration;

    /**
     * Durations come from the timings; only timings.size frames are copied and summed, so
     * frames beyond that stay null.
     */
    public AnimatedTile(IntArray timings, Bag<DrawState> frames) {
        this.frames = new DrawState[frames.size];
        this.frameDurations = timings.toArray();
        this.totalDuration = 0;

        for (int i = 0; i < timings.size; ++i) {
            this.frames[i] = frames.get(i);
            this.totalDuration += timings.get(i);
        }
    }

    @Override
    public final int getLevel() {
        return this.animationId;
    }

    public final DrawState currentFrame() {
        DrawState[] f = this.frames;
        // If totalDuration is 0, the long modulo throws ArithmeticException. As a worked case,
        // with durations {250,250,250,250} and a clock of 1600, d is 600, which drops to 350 and
        // then 100, so frame 2 is picked. Because the test is <=, d=250 still selects frame 0.
        int d = (int)(AnimatedTile.clockMillis % this.totalDuration);
        int[] fd = this.frameDurations;

        for (int i = 0; i < fd.length; i++) {
            if (d <= fd[i])
                return f[i];
            d -= fd[i];
        }

        throw new NestedIterationException("Could not determine current animation frame in AnimatedTiledMapTile.  This should never happen.");
    }

    @Override
    public final TextureRegion getTexture() {
        return this.currentFrame().getTexture();
    }

    @Override
    public final float getScale() {
        return this.currentFrame().getScale();
    }

    @Override
    public final float getAlpha() {
        return this.currentFrame().getAlpha();
    }

    @Override
    public final MapProperties getShape() {
        // Allocated lazily, so tiles that never ask for properties or objects hold nulls.
        if (this.properties == null)
            this.properties = new MapProperties();
        return this.properties;
    }

    @Override
    public final TileObjects getAnchor() {
        if (this.objects == null)
            this.objects = new TileObjects();
        return this.objects;
    }
}
