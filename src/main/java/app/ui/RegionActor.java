/*
 * Drawable backed by a texture region. Plain draws and rotated or scaled draws both go to
 * overridable region methods that call the batch. setRegion keeps the minimum size in step with
 * the region. tinted builds a colored sprite copy that keeps the same padding.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class RegionActor extends ImageSkin implements TextureRenderer {
	public TextureRegion region;

	public RegionActor () {
	}

	public RegionActor (Texture texture) {
		// Wraps the whole texture in a new region.
		setRegion(new TextureRegion(texture));
	}

	public RegionActor (TextureRegion region) {
		setRegion(region);
	}
	
	public RegionActor (RegionActor drawable) {
		super(drawable);
		// The copy constructor shares the source's region object rather than duplicating it.
		setRegion(drawable.region);
	}
	
	/** Drawable2's draw is drawRegion, which subclasses (TiledNinePatch) replace. */
	@Override
	public void draw (Batch2 batch, float x, float y, float width, float height) {
		drawRegion(batch, x, y, width, height);
	}

	/** TextureRenderer's turned and scaled draw is drawRegionTransformed. */
	@Override
	public void drawTexture (Batch2 batch, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		drawRegionTransformed(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	public void drawRegion (Batch2 batch, float x, float y, float width, float height) {
		batch.draw(region, x, y, width, height);
	}

	public void drawRegionTransformed(Batch2 batch, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		batch.drawRotated(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	/** Sets the region used to render this drawable. */
	public final void setRegion (TextureRegion region) {
		this.region = region;
		// A null region clears the field but keeps the previous minimum width and height.
		if (region != null) {
			minWidth = region.regionWidth;
			minHeight = region.regionHeight;
		}
	}

	public Part tinted(Color color) {
		TextureRegion current = this.region;
		ParticleSprite sprite;
		// Trimmed regions get the packed sprite variant; any other region goes to a plain
		// ParticleSprite.
		if(current instanceof TrimmedRegion) {
			sprite = new PackedParticleSprite((TrimmedRegion)current);
		} else {
			sprite = new ParticleSprite(current);
		}

		sprite.setColor(color);
		// The sprite takes this drawable's minimum size, and the four padding values are copied so
		// the tinted drawable has the same margins.
		sprite.setSize(this.minWidth, this.minHeight);
		ImageSkin skin = new ColoredSprite2(sprite);
		skin.leftWidth = leftWidth;
		skin.rightWidth = rightWidth;
		skin.topHeight = topHeight;
		skin.bottomHeight = bottomHeight;
		return skin;
	}
}
