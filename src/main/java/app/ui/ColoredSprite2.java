/*
 * Draws a wrapped ParticleSprite as a skin, tinting it by the batch colour and putting its tint
 * and rotation back after each draw. bind stores the sprite and copies its size into the minimum
 * size. draw renders the sprite unrotated at scale 1 in the given box. transformRotated applies
 * the given origin, rotation and scale, and transform simply calls draw.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColoredSprite2 extends ImageSkin implements TransformableSkin {
	public ColoredSprite2() {
	}

	public ColoredSprite2(final ParticleSprite canvas) {
		bind(canvas);
	}

	/**
	 * The copy shares the source skin's sprite, so both skins then draw and change one
	 * ParticleSprite.
	 */
	public ColoredSprite2(final ColoredSprite2 canvas) {
		super(canvas);
		bind(canvas.canvas);
	}

	public ParticleSprite canvas;

	@Override
	public final void draw(final Batch2 batch, float x, float y, float width, float height) {
		final ParticleSprite sprite = canvas;
		// The tint is copied first because setColor replaces it. The multiply scales each channel,
		// so a batch alpha of 0.5 halves the sprite's alpha for this draw only.
		final Color saveTint = new Color(sprite.tint);
		final float oldRotation = sprite.rotation;
		sprite.setColor(new Color(saveTint).mul(batch.color));
		canvas.rotation = 0;
		canvas.scaleX = 1;
		canvas.scaleY = 1;
		canvas.dirty = true;
		canvas.setBounds(x, y, width, height);
		canvas.draw(batch);
		sprite.setColor(saveTint);
		// Only tint and rotation are put back; scale, origin and bounds stay as this draw left
		// them.
		canvas.setRotation(oldRotation);
	}

	@Override
	public final void transformRotated(final Batch2 batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		final ParticleSprite sprite = canvas;
		final Color saveTint = new Color(sprite.tint);
		final float oldRotation = sprite.rotation;
		sprite.setColor(new Color(saveTint).mul(batch.color));
		canvas.setOrigin(originX, originY);
		canvas.rotation = rotation;
		canvas.scaleX = scaleX;
		canvas.scaleY = scaleY;
		canvas.dirty = true;
		canvas.setBounds(x, y, width, height);
		canvas.draw(batch);
		sprite.setColor(saveTint);
		canvas.setRotation(oldRotation);
	}

	/** The plain draw under TransformableSkin's name. */
	@Override
	public final void transform(final Batch2 batch, float x, float y, float width, float height) {
		draw(batch, x, y, width, height);
	}

	/**
	 * Takes the sprite's size as this skin's minimum size; a null sprite throws here.
	 */
	public final void bind(final ParticleSprite canvas) {
		this.canvas = canvas;
		minWidth = canvas.getWidth();
		minHeight = canvas.getHeight();
	}
}
