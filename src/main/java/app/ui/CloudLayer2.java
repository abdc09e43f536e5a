/*
 * Draws a tinted, repeating cloud texture that scrolls over the tutorial view, and spawns falling
 * sprite movers into three effect groups. update() sets the starting opacity and allocates the
 * three groups, so it must run before handleEvent. Each handleEvent call then does four things in
 * order. It steps the opacity toward 50 or 0 depending on done. It draws the texture with that
 * alpha. It restores the batch's default tint. Every 2.5 seconds of clock time it may add movers,
 * and then it advances all groups.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class CloudLayer2
extends FrameTask {
    /**
     * Time of the last opacity step; steps happen at most once per 30 clock units.
     */
    public long lastShiftTime = Clock.getClock();
    /**
     * Time of the last spawn that actually happened; while no group spawns, every later frame
     * rolls again.
     */
    public long lastSpawnTime = Clock.getClock();
    public EmptyCoreEffect[] clouds;
    /**
     * Alpha out of 255, moved in steps of 10 between 0 and 50.
     */
    public int fadeAlpha = 0;

    public CloudLayer2(WeatherType weatherType, boolean bl) {
        super(weatherType, bl);
    }

    /**
     * Reallocating the groups drops any movers they held.
     */
    @Override
    public final void update() {
        this.fadeAlpha = this.visible ? 50 : 0;
        this.clouds = new EmptyCoreEffect[3];
        for (int n4 = 0; n4 < this.clouds.length; n4++) {
            this.clouds[n4] = new EmptyCoreEffect();
        }
    }

    @Override
    public final void handleEvent(FlippedSpriteBatch flippedSpriteBatch) {
        long now = Clock.clock;
        if (this.lastShiftTime + 30L < now) {
            this.lastShiftTime = now;
            // The alpha reaches 50 in five steps (0, 10, 20, 30, 40, 50) and falls back to 0 the
            // same way once done is set.
            if (this.done) {
                if (this.fadeAlpha > 0) {
                    this.fadeAlpha -= 10;
                }
            } else if (this.fadeAlpha < 50) {
                this.fadeAlpha += 10;
            }
        }
        // At alpha 0 nothing is drawn and no spawning or group updates happen.
        if (this.fadeAlpha < 1) {
            return;
        }
        RenderBatch bounds = GameGlobals.tutorialState.view.getViewport();
        com.badlogic.gdx.math.Vector3 min = bounds.min;
        // Snap to the 64px tile grid and scroll horizontally over time.
        int tileX = (int)min.x / 64 * 64 - 64 - (int)(Clock.clock / 60L % 64L);
        // Example: min.y 130 gives 130/64*64 = 128, minus 64 = 64. The extra tile before the view
        // edge leaves no gap as the texture scrolls.
        int tileY = (int)min.y / 64 * 64 - 64;
        Texture texture = SpriteSheets.getInstance().bodyFrames.getTexture();
        // Alpha 50 becomes 50/255 ≈ 0.196 on top of the world tint.
        Color color = WorldTint.color.cpy().mul(1.0f, 1.0f, 1.0f, this.fadeAlpha / 255.0f);
        flippedSpriteBatch.tint.set(color);
        flippedSpriteBatch.packedColor = color.toFloatBits();
        // Repeat wrap lets one draw call tile the texture over the whole area.
        TextureWrap wrap = TextureWrap.Repeat;
        texture.setWrap(wrap, wrap);
        com.badlogic.gdx.math.Vector3 dimensions = bounds.dimensions;
        // The size adds 512 px beyond the view, which covers the one-tile offset and the scroll
        // shift on both axes.
        flippedSpriteBatch.draw(texture, (float)tileX, (float)tileY, 0, 0, (int)dimensions.x + 512, (int)dimensions.y + 512);
        // The default tint is restored so later draws on this batch are not faded.
        float defaultTint = GameConfig.defaultTintBits;
        Color.abgr8888ToColor(flippedSpriteBatch.tint, defaultTint);
        flippedSpriteBatch.packedColor = defaultTint;
        if (this.lastSpawnTime + 2500L < Clock.clock) {
            for (int i = 0; i < this.clouds.length; i++) {
                // Each of the three groups has a 25% chance per check, so several can spawn in the
                // same frame.
                if (RandomUtil.nextInt(100) < 25) {
                    this.lastSpawnTime = Clock.clock;
                    AnimationGroup group = this.clouds[i];
                    Theme[] themes = new Theme[1];
                    themes[0] = new Theme(SpriteSheets.getInstance().smallRegions[2]);
                    RenderBatch spawnBounds = GameGlobals.tutorialState.view.getViewport();
                    // Movers start at a random x on the view's top edge and fall straight down to
                    // y 0.
                    int startX = RandomUtil.range(0, (int)spawnBounds.max.x);
                    int startY = (int)spawnBounds.max.y;
                    // The delay is 0 to 4 quarter-seconds, and the duration is 500 times a random
                    // value from 1 to 3.
                    int delay = RandomUtil.range(0, 4) * 250;
                    int duration = RandomUtil.range(1, 3) * 500;
                    float spawnX = startX;
                    SpiralMover mover = new SpiralMover(themes, delay, duration, new Vector2(spawnX, startY), new Vector2(spawnX, 0.0f));
                    // The steps are sized so each moves about 5 px. For example, a 600 px drop
                    // gives 120 steps and a stepY of -600/120 = -5.
                    int steps = (int)Math.floor(Math.abs(mover.position.distance(mover.target) / 5.0f));
                    float stepCount = steps;
                    mover.stepX = (mover.target.x - mover.position.x) / stepCount;
                    mover.stepY = (mover.target.y - mover.position.y) / stepCount;
                    group.tracks.add(mover);
                }
            }
        }
        for (int i = 0; i < this.clouds.length; i++) {
            this.clouds[i].update(flippedSpriteBatch);
        }
    }
}
