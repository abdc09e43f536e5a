/*
 * Shows a single Drawable2 inside a view element, sized to the drawable by default, and fits it
 * into the element's width and height through a GameConstants scaling rule and alignment bits.
 * onLayout works out the drawn size and offsets, and drawDebug tints the batch with color times
 * parent alpha and draws at the origin plus those offsets. The drawable's width and height come
 * from casting it to Bounds2 and reading its spacing and scale fields.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class DrawableImage extends ViewElement {
    public Drawable2 drawable;
    public final GameConstants scaling;
    public int alignment;
    public float drawWidth;
    public float drawHeight;
    public float offsetX;
    public float offsetY;

    public DrawableImage() {
        this((Drawable2)null);
    }

    public DrawableImage(SlicedPatch ninePatch) {
        this(new TransformedShape(ninePatch), GameConstants.palette, 1);
    }

    public DrawableImage(TextureRegion region) {
        this(new RegionActor(region), GameConstants.palette, 1);
    }

    public DrawableImage(Texture texture) {
        this(new RegionActor(new TextureRegion(texture)));
    }

    public DrawableImage(StyleLookup atlas, String name) {
        this(atlas.findDrawable(name), GameConstants.palette, 1);
    }

    public DrawableImage(Drawable2 drawable) {
        this(drawable, GameConstants.palette, 1);
    }

    public DrawableImage(Drawable2 drawable, GameConstants scaling) {
        this(drawable, scaling, 1);
    }

    /**
     * alignment is set to 1 before setDrawable runs and is replaced afterwards; the final setSize
     * uses the drawable's preferred size, or 0 by 0 when it is null.
     */
    public DrawableImage(Drawable2 drawable, GameConstants scaling, int align) {
        this.alignment = 1;
        this.setDrawable(drawable);
        this.scaling = scaling;
        this.alignment = align;
        this.setSize(this.getPrefWidth(), this.getPrefHeight());
    }

    @Override
    public final void onLayout() {
        Drawable2 drawable;
        // With no drawable, the previously computed size and offsets are left as they are.
        if ((drawable = this.drawable) == null) {
            return;
        }
        float imgWidth = ((Bounds2) drawable).spacing;
        float imgHeight = ((Bounds2) this.drawable).scale;
        float areaWidth = this.width;
        float areaHeight = this.height;
        // The scaling rule returns the size the image takes inside the area.
        Vector2 scaled = this.scaling.createBounds(imgWidth,
                imgHeight, areaWidth, areaHeight);

        this.drawWidth = scaled.x;
        this.drawHeight = scaled.y;

        // Alignment bits: 8 left, 16 right, 2 top, 4 bottom; anything else centers.
        int alignMask = this.alignment;
        if ((alignMask & 8) != 0) {
            this.offsetX = 0.0F;
        } else if ((alignMask & 16) != 0) {
            // Offsets are truncated to whole units; for example, an area 100 wide with an image 30
            // wide gives 70 when right-aligned and 35 when centered.
            this.offsetX = (int) (areaWidth - this.drawWidth);
        } else {
            this.offsetX = (int) (areaWidth / 2.0F - this.drawWidth / 2.0F);
        }

        if ((alignMask & 2) != 0) {
            // Top alignment places the image at areaHeight minus drawHeight, so y grows upward
            // from the bottom edge.
            this.offsetY = (int) (areaHeight - this.drawHeight);
        } else if ((alignMask & 4) != 0) {
            this.offsetY = 0.0F;
        } else {
            this.offsetY = (int) (areaHeight / 2.0F - this.drawHeight / 2.0F);
        }
    }

    @Override
    public final void drawDebug(Batch2 batch, float parentAlpha) {
        this.pack();
        Color color = this.color;
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float x = this.originX;
        float y = this.originY;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        Drawable2 drawable;
        if ((drawable = this.drawable) instanceof TextureRenderer) {
            float rotation = this.rotation;
            // Only a TextureRenderer that is scaled or rotated takes this path. It passes the
            // negated offsets and the unscaled size, with scale and rotation given separately.
            // Every other drawable draws a plain rectangle scaled by scaleX and scaleY.
            if (scaleX != 1.0F || scaleY != 1.0F || rotation != 0.0F) {
                ((TextureRenderer) drawable).drawTexture(batch,
                        x + this.offsetX, y + this.offsetY,
                        0.0F - this.offsetX, 0.0F - this.offsetY,
                        this.drawWidth, this.drawHeight, scaleX, scaleY, rotation);
                return;
            }
        }
        if (drawable != null) {
            drawable.draw(batch, x + this.offsetX, y + this.offsetY,
                    this.drawWidth * scaleX, this.drawHeight * scaleY);
        }
    }

    public final void setDrawable(Drawable2 drawable) {
        if (this.drawable != drawable) {
            // Layout is reset only when the new drawable is null or its size differs from the
            // current preferred size; passing the drawable already held does nothing.
            if (drawable == null || this.getPrefWidth() != ((Bounds2) drawable).spacing
                    || this.getPrefHeight() != ((Bounds2) drawable).scale) {
                this.reset();
            }

            this.drawable = drawable;
        }
    }

    @Override
    public final float getMinWidth() {
        return 0.0F;
    }

    @Override
    public final float getMinHeight() {
        return 0.0F;
    }

    @Override
    public final float getPrefWidth() {
        return this.drawable != null ? ((Bounds2) this.drawable).spacing : 0.0F;
    }

    @Override
    public final float getPrefHeight() {
        return this.drawable != null ? ((Bounds2) this.drawable).scale : 0.0F;
    }

    @Override
    public final String toString() {
        // Builds the simple class name; a name containing '$' gets an "Image " prefix, and the
        // drawable's own string follows.
        String simple = DrawableImage.class.getName();
        int dot = simple.lastIndexOf('.');
        if (dot != -1) {
            simple = simple.substring(dot + 1);
        }
        return (simple.indexOf('$') != -1 ? "Image " : "") + simple + ": " + this.drawable;
    }
}
