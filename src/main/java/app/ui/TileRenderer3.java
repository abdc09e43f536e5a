/*
 * Plays a short timed tile animation as an effect. The constructor stamps the start time and plays
 * a sound, and for tiles flagged 0x200 it also spawns a mirrored twin on the tile to the right.
 * drawQuad turns elapsed time into a frame from 0 to 2 and maps it to indices in the tile's
 * fallbackFrames. It draws upper patches on non-zero passes and the base on pass 0, and any of
 * these may be topped by an overlay sprite. isReady reports when the sequence has run out.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

// One-shot tile effect renderer with mirrored tile support.
public final class TileRenderer3 extends Effect3 {
    public final TileLayer3 level;
    public final TextureFrameSet tile;
    public final boolean fast;
    /**
     * When set, the slow sequence holds frame 2 from 120 onward and isReady never returns true.
     */
    public final boolean keepFrozen;
    /**
     * Marks the right-hand twin: it shifts frame indices by 2 and stops the constructor from
     * spawning a further twin.
     */
    public final boolean mirrored;
    /**
     * Elapsed time in drawQuad and isReady is measured from this clock value.
     */
    public final long startTime;

    public TileRenderer3(TileLayer3 level, Event3 anchor, TextureFrameSet tile, boolean fast,
                         boolean keepFrozen, boolean mirrored) {
        this.startTime = Clock.getClock();
        this.level = level;
        this.tile = tile;
        this.fast = fast;
        this.keepFrozen = keepFrozen;
        this.mirrored = mirrored;
        // Only the unmirrored original spawns a twin, and the twin is built with mirrored = true,
        // so construction does not recurse; the twin still plays its own sound.
        if (!mirrored && (tile.getCurrentFrame() & 0x200) != 0) {
            Event3 adjacent = level.tileAt(anchor.getX() + 1, anchor.getY());
            adjacent.addEffect(new TileRenderer3(level, adjacent, tile, fast, keepFrozen, true));
        }
        
        // Bit 0x1 of the current frame takes precedence over the speed when choosing the sound id.
        int sound = (tile.getCurrentFrame() & 0x1) != 0 ? 1671 : fast ? 1670 : 1669;
        if (sound > 0) {
            GameGlobals.screenManager.playSound((short) sound);
        }
    }

    @Override
    public final void drawQuad(FlippedSpriteBatch batch, int pass, int x, int y) {
        long elapsed = Clock.clock - this.startTime;
        final int frame;
        if (this.fast) {
            // Fast: frame 2 until 380, then 1 until 440, then 0 from there on.
            frame = elapsed < 380L ? 2 : elapsed < 440L ? 1 : elapsed < 500L ? 0 : 0;
        } else {
            // Slow: frame 0, then 1 from 60, then 2 from 120; after 600 it steps back through 1 to
            // 0 at 720 unless keepFrozen holds it at 2. For example, elapsed 630 gives frame 1.
            frame = elapsed < 60L ? 0 : elapsed < 120L ? 1 : elapsed >= 600L && !this.keepFrozen
                    ? elapsed < 660L ? 1 : elapsed < 720L ? 0 : 0
                    : 2;
        }
        
        // The world tint is set before any draw; each overlay below switches the batch to white
        // and then restores this tint, so later draws stay tinted.
        float colorBits = WorldTint.tintBits;
        Color.abgr8888ToColor(batch.color, colorBits);
        batch.packedColor = colorBits;
        
        int tileFrame = frame;
        TextureRegion patch;
        int p;
        // Flag 0x100 draws an upper patch from the even index frame * 2 at y - 16, then moves
        // tileFrame to the odd index that follows it.
        if ((this.tile.currentFrame & 0x100) != 0) {
            p = tileFrame * 2;
            
            patch = this.tile.fallbackFrames != null && p < this.tile.fallbackFrames.length
                    ? this.tile.fallbackFrames[p] : null;
            // A missing patch here ends the whole draw, including the base that pass 0 would draw.
            if (patch == null) return;
            if (pass != 0) {
                float dx = (float) x;
                float dy = (float) (y - 16);
                batch.draw(patch, dx, dy);
                if (WorldTint.level > 0) {
                    ParticleSprite effect = GameGlobals.dialogState.overlays.get(tileFrame * 131072
                            + (this.tile.kind + 10000 * this.level.baseType));
                    if (effect != null) {
                        batch.color.set(Color.WHITE);
                        batch.packedColor = Color.WHITE.toFloatBits();
                        effect.setX(dx);
                        effect.setY(dy);
                        effect.draw(batch);
                        colorBits = WorldTint.tintBits;
                        Color.abgr8888ToColor(batch.color, colorBits);
                        batch.packedColor = colorBits;
                    }
                }
            }
            
            tileFrame = p + 1;
        }

        // Flag 0x200 uses groups of four: index p for the original and p + 2 for the twin, where p
        // is four times tileFrame after any 0x100 step. For example, a mirrored tile at frame 2
        // without 0x100 uses upper index 10 and base index 11.
        if ((this.tile.currentFrame & 0x200) != 0) {
            p = tileFrame * 4;
            final int pair = this.mirrored ? 2 : 0;
            patch = this.tile.fallbackFrames != null && p + pair < this.tile.fallbackFrames.length
                    ? this.tile.fallbackFrames[p + pair] : null;
            
            if (patch == null) return;
            if (pass != 0) {
                float dx = (float) x;
                float dy = (float) (y - 16);
                batch.draw(patch, dx, dy);
                if (WorldTint.level > 0) {
                    ParticleSprite effect = GameGlobals.dialogState.overlays.get(tileFrame * 262144
                            + (this.tile.kind + 10000 * this.level.baseType));
                    if (effect != null) {
                        batch.color.set(Color.WHITE);
                        batch.packedColor = Color.WHITE.toFloatBits();
                        effect.setX(dx);
                        effect.setY(dy);
                        effect.draw(batch);
                        colorBits = WorldTint.tintBits;
                        Color.abgr8888ToColor(batch.color, colorBits);
                        batch.packedColor = colorBits;
                    }
                }
            }

            tileFrame = p + 1;
        }
        
        // Upper patches are drawn only on non-zero passes; the base is drawn only on pass 0.
        if (pass != 0) return;
        
        int mirrorOffset = this.mirrored ? 2 : 0;
        // The base uses the slot after the last upper patch, plus 2 for the twin; with neither
        // flag set it is just frame plus that offset.
        int mirroredPair = tileFrame + mirrorOffset;
        
        patch = this.tile.fallbackFrames != null && mirroredPair < this.tile.fallbackFrames.length
                ? this.tile.fallbackFrames[mirroredPair] : null;
        // Unlike an upper patch, a missing base patch does not end the draw, so its overlay can
        // still be drawn.
        if (patch != null) {
            batch.draw(patch, (float) x, (float) y);
        }

        if (WorldTint.level > 0) {
            ParticleSprite effect = GameGlobals.dialogState.overlays.get(mirroredPair * 65536
                    + (this.tile.kind + 10000 * this.level.baseType));
            if (effect != null) {
                batch.color.set(Color.WHITE);
                batch.packedColor = Color.WHITE.toFloatBits();
                effect.setX((float) x);
                effect.setY((float) y);
                effect.draw(batch);
                colorBits = WorldTint.tintBits;
                Color.abgr8888ToColor(batch.color, colorBits);
                batch.packedColor = colorBits;
            }
        }
    }

    /**
     * Fast effects finish after 500 and slow ones after 720, where their frame sequences have
     * reached 0; effects with keepFrozen never report ready.
     */
    @Override
    public final boolean isReady() { return !this.keepFrozen && Clock.clock - this.startTime > (
            this.fast ? 500 : 720); }
}
