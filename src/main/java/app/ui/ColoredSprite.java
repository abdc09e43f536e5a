/*
 * Wraps a texture area as a vertically flipped sprite with a tint colour. Drawing resets the
 * batch's colour to the render context's default, applies the resolved tint and draws at the given
 * bounds. Tinting returns a copy over the same texture area, or the same object when the blend
 * leaves the tint unchanged.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class ColoredSprite extends Rect2 implements TextureResource {
   public final RenderContext parent;
   public final Color3 tint;
   public final ParticleSprite region;

   static {
      Color.WHITE.toFloatBits();
   }

   public ColoredSprite(RenderContext parent, Texture texture, int width, int height, int x, int y, Color3 tint) {
      super(x, y, width, height);
      this.parent = parent;
      this.tint = tint;
      this.region = new ParticleSprite(texture, x, y, width, height);
      this.region.flip(false, true);
   }

   public ColoredSprite(ColoredSprite sprite, Color3 tint) {
      super(sprite);
      this.parent = sprite.parent;
      this.tint = tint;
      // The copy's region is cut at the source's x and y, as the first constructor does.
      this.region = new ParticleSprite(sprite.region.getTexture(), sprite.x, sprite.y, sprite.width, sprite.height);
      this.region.flip(false, true);
   }

   @Override
   public final Paint withTint(Color3 color) {
      if (color == null) {
         throw new NullPointerException("color");
      } else {
         Color3 blended = this.tint.blend(color);
         // Returning this when the blended tint is equal saves a new sprite and region on every
         // call.
         return blended.equals(this.tint) ? this : new ColoredSprite(this, blended);
      }
   }

   @Override
   public final void draw(Canvas canvas, Chooser rectangle, int x, int y) {
      // Uses the sprite's own width and height as the drawn size.
      this.draw(canvas, rectangle, x, y, this.width, this.height);
   }

   @Override
   public final void draw(Canvas canvas, Chooser filter, int x, int y, int width, int height) {
      RenderContext context;
      Batch2 batch2 = (context = (RenderContext)canvas).batch;
      float packedColor = RenderContext.DEFAULT_PACKED_COLOR;
      // The batch colour is reset to the default before each draw, so a colour left on the batch
      // by an earlier draw does not carry into this one.
      Color.abgr8888ToColor(batch2.color, packedColor);
      batch2.packedColor = packedColor;
      this.region.setColor(context.resolveColor(this.tint));
      this.region.setBounds(x, y, width, height);
      this.region.draw(context.batch);
   }

   @Override
   public final TextureRegion getRegion() {
      ParticleSprite sprite;
      return new TextureRegion(
         (sprite = this.region).texture, sprite.u, sprite.v, sprite.u2, sprite.v2
      );
   }
}
