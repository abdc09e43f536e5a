/*
 * Draws a rectangular region of a FilteredTexture with a tint. The tint is applied by resolving a
 * tinted texture through the texture's owner on each draw, not by setting the batch color. draw
 * stretches one copy of the region, while emit tiles it countX by countY. withTint multiplies
 * tints and makes a new instance only when the result differs.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class TintedSprite extends Rect2 implements Paint, Emitter {
    public final FilteredTexture context;
    public final Color3 tint;
    public final ParticleSprite batch;

    static {
        Color.WHITE.toFloatBits();
    }

    public TintedSprite(FilteredTexture gfxContext, int x1, int y1, int width, int height, Color3 tint) {
        super(x1, y1, width, height);
        this.context = gfxContext;
        // A null tint falls back to WHITE.
        if (tint == null) tint = Color3.WHITE;
        this.tint = tint;
        final Texture texture = gfxContext.texture;
        // A negative width or height moves the source origin to the opposite edge. For example, x1
        // 10 with width -4 starts the sprite at x 14.
        this.batch = new ParticleSprite(texture, x1 + (width > 0 ? 0 : width * -1), y1 + (height > 0 ? 0 : height * -1), width, height);
        // The sprite is flipped vertically.
        this.batch.setFlip(false, true);
    }

    /**
     * Copies the rectangle and texture context with a new tint, and builds its own sprite so the
     * original's sprite is never touched.
     */
    public TintedSprite(TintedSprite set, Color3 color) {
        super(set);
        this.context = set.context;
        this.tint = color;
        final Texture texture = set.context.texture;
        this.batch = new ParticleSprite(texture, this.x + (this.width > 0 ? 0 : this.width * -1), this.y + (this.height > 0 ? 0 : this.height * -1), this.width, this.height);
        this.batch.setFlip(false, true);
    }

    @Override
    public final void draw(Canvas gfxSetup, Chooser bounds, int offsetX, int offsetY) {
        draw(gfxSetup, bounds, offsetX, offsetY, this.width, this.height);
    }

    @Override
    public void draw(Canvas gfxSetup, Chooser gfx, int destX, int destY, int destW, int destH) {
        final RenderContext setup = (RenderContext) gfxSetup;
        // The batch color is reset to the default before drawing, so the tint is carried only by
        // the texture.
        Color.abgr8888ToColor(setup.batch.color, RenderContext.DEFAULT_PACKED_COLOR);
        setup.batch.packedColor = RenderContext.DEFAULT_PACKED_COLOR;
        this.batch.setTexture(this.context.owner.resolveColor(this.tint));
        this.batch.setRegion(destX, destY, destW, destH);
        this.batch.draw(setup.batch);
    }

    @Override
    public final void emit(Canvas gfxSetup, Chooser gfx, int destX, int destY, int destW, int destH, int countX, int countY) {
        final RenderContext setup = (RenderContext) gfxSetup;
        Color.abgr8888ToColor(setup.batch.color, RenderContext.DEFAULT_PACKED_COLOR);
        setup.batch.packedColor = RenderContext.DEFAULT_PACKED_COLOR;
        this.batch.setTexture(this.context.owner.resolveColor(this.tint));
        // If the destination is exactly countX by countY whole tiles, each tile is drawn at its
        // natural size.
        if (countX * this.width == destW && countY * this.height == destH) {
            drawTilesFast(setup, destX, destY, countX, countY);
            return;
        }
        // spread the remaining size evenly over the rows and columns
        for (; countY > 0; countY--) {
            // Each row gets the remaining height divided by the remaining rows, so leftover pixels
            // land in the later rows. For example, destH 10 over 3 rows gives 3, 3 and 4.
            int rowHeight = destH / countY;
            int prevX = 0;
            int col = 0;
            while (col < countX) {
                // Column edges are col × destW / countX. For example, destW 10 over 3 columns
                // gives edges 3, 6 and 10, so widths 3, 3 and 4.
                int nextX = ++col * destW / countX;
                this.batch.setRegion(destX + prevX, destY, nextX - prevX, rowHeight);
                this.batch.draw(setup.batch);
                prevX = nextX;
            }
            destY += rowHeight;
            destH -= rowHeight;
        }
    }

    /**
     * srcX and srcY are where the first tile is drawn, and each later tile steps by this sprite's
     * own width and height. setup must be a RenderContext because of the cast.
     */
    public final void drawTilesFast(Canvas setup, int srcX, int srcY, int tilesX, int tilesY) {
        int width = this.width;
        int height = this.height;
        for (int i = tilesY, fy = srcY; i > 0; --i, fy += height) {
            for (int j = tilesX, fx = srcX; j > 0; --j, fx += width) {
                this.batch.setRegion(fx, fy, width, height);
                this.batch.draw(((RenderContext) setup).batch);
            }
        }
    }

    @Override
    public Paint withTint(Color3 color) {
        if (color == null) throw new NullPointerException("color == null");
        color = this.tint.multiply(color);
        // Returns this when multiplying leaves the tint unchanged, so no extra sprite is built.
        return color.equals(this.tint) ? this : new TintedSprite(this, color);
    }

    @Override
    public final TextureRegion getRegion() {
        // Built from the sprite's current texture and coordinates, which after any draw are those
        // of the last resolved tinted texture.
        return new TextureRegion(this.batch.texture, this.batch.u, this.batch.v, this.batch.u2, this.batch.v2);
    }
}
