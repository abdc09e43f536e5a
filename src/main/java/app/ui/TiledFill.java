/*
 * Draws a texture region repeated over a rectangle, with the texture resolved for the tint by its
 * owner. draw lays whole tiles in a grid, then covers the leftover width and height through
 * fillTiles. fillTiles draws a grid of equal cells row by row in the default colour. withTint
 * gives a copy with the multiplied tint.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class TiledFill extends TintedSprite {

	public TiledFill(FilteredTexture texture, int left, int top, int width, int height, Color3 tint) {
		super(texture, left, top, width, height, tint);
	}

	public TiledFill(TiledFill from, Color3 tint) {
		super(from, tint);
	}

	/** The code doesn't give the tile size apart: it is the region's own size. */
	public final int tileWidth = this.width;
	public final int tileHeight = this.height;

	@Override
	public final void draw(Canvas c, Chooser drawable, int left, int top, int width, int height) {
		FilteredTexture texture = this.context;
		Color3 tint = this.tint;

		this.batch.setTexture(texture.owner.resolveColor(tint));
		// Only whole tiles count here. For example, a 100 by 50 area with a 32 by 16 tile gives 3
		// by 3 tiles covering 96 by 48, leaving extraW 4 and extraH 2.
		int xTiles = width / this.tileWidth;
		int yTiles = height / this.tileHeight;
		if (xTiles >= 10 && yTiles >= 10) {
			this.drawTilesFast(c, left, top, xTiles, yTiles);
		} else {
			this.drawTilesFast(c, left, top, xTiles, yTiles);
		}
		int lineW = xTiles * this.tileWidth;
		int lineH = yTiles * this.tileHeight;
		int extraH = height - lineH;
		int extraW = width - lineW;
		// With that example, this adds three 4 by 16 cells at the right, three 32 by 2 cells along
		// the bottom and one 4 by 2 corner cell.
		if (extraW > 0 || extraH > 0) {
			if (extraW > 0 && yTiles > 0) {
				this.fillTiles(c, left + lineW, top, extraW, this.tileHeight, 1, yTiles);
			}
			if (extraH > 0) {
				if (xTiles > 0) {
					this.fillTiles(c, left, top + lineH, this.tileWidth, extraH, xTiles, 1);
				}
				if (extraW > 0) {
					this.fillTiles(c, left + lineW, top + lineH, extraW, extraH, 1, 1);
				}
			}
		}
	}

	@Override
	public final Paint withTint(Color3 scope) {
		if ( scope != null) {
			Color3 combined = this.tint.multiply(scope);
			// If the tint is unchanged, this is returned instead of a copy.
			if (!combined.equals(this.tint)) {
				return new TiledFill(this, combined);
			} else {
				return this;
			}
		} else {
			throw new NullPointerException("color");
		}
	}

	public final void fillTiles(Canvas c, int left, int top, int fillW, int fillH, int cols, int rows) {
		RenderContext renderContext = (RenderContext) c;
		Batch2 batch = renderContext.batch;
		float defaultColor = RenderContext.DEFAULT_PACKED_COLOR;
		Color.abgr8888ToColor(batch.color, defaultColor);
		batch.packedColor = defaultColor;

		while(true) {
			// rows counts down once per drawn row, so a zero or negative count draws nothing.
			int rowsLeft = rows;
			rows = rowsLeft - 1;
			if (rowsLeft <= 0) {
				return;
			}

			int yy = top + fillH;

			int xx = left;
			int colsLeft = cols;
			while (colsLeft-- > 0) {
				int nextX = xx + fillW;
				this.batch.setRegion(xx, top, fillW, fillH);
				this.batch.draw(renderContext.batch);
				xx = nextX;
			}

			top = yy;
		}
	}
}
