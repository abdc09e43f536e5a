/*
 * Describes one drawable sprite backed by at most one source: a Texture, TextureRegion,
 * CachedTexture, a single Entry2 frame or an Entry2 animation array, chosen by the constructor.
 * draw picks the source, pushes a non-white tint onto the batch, draws plainly or with pivot,
 * origin, zoom and rotation, then restores white. regionWidth and regionHeight prefer explicit
 * width and height over the source's own size. Animated sprites choose frames from Clock.clock,
 * either by per-frame durations or a fixed 50-tick step.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/** Sprite rendering descriptor with scale, tint, pivot, animation, and clone support. */
public class Theme implements Cloneable {
  /**
   * Each constructor sets at most one of these five sources; draw prefers lazyTexture, then
   * texture, then animFrames, then frame, then region.
   */
  public final Texture texture;
  public final TextureRegion region;
  public final CachedTexture lazyTexture;
  public final Entry2 frame;
  public final Entry2[] animFrames;
  /**
   * Per-frame durations in clock ticks; when set, animTotalDuration holds their sum and
   * currentFrameIndex uses both.
   */
  public int[] animDurations;
  public int animTotalDuration;
  public int originX;
  public int originY;
  /**
   * -1 means unset, so regionWidth and regionHeight fall back to the source's own size.
   */
  public int width = -1;
  public int height = -1;
  public int drawX;
  public int drawY;
  public float rotation;
  /**
   * zoomX, zoomY, scale and tintScale multiply into the draw scale; any value other than 1 forces
   * the transformed draw path.
   */
  public float zoomX = 1.0F;
  public float zoomY = 1.0F;
  public float scale;
  public float tintScale;
  public float pivotX;
  public float pivotY;

  public final int currentFrameIndex() {
    if (this.animDurations != null) {
      // Example: durations {100, 50, 50}, total 200, clock 1130 gives t=130; acc first exceeds it
      // at 150 when i=1, so frame 1 is shown.
      int t = (int) (Clock.clock % this.animTotalDuration);
      int acc = 0;
      for (int i = 0; i < this.animDurations.length; i++) {
        acc += this.animDurations[i];
        if (t < acc) return i;
      }
    }
    if (this.animFrames != null) {
      // Without durations, frames advance every 50 ticks and wrap; clock 1075 with three frames
      // gives 21 % 3 = 0.
      return (int) (Clock.clock / 50L % this.animFrames.length);
    }
    return 0;
  }

  public static final EmptyBlockHandler DEFAULT_PIVOT = new EmptyBlockHandler();

  public final int regionWidth() {
    // An explicit width wins; otherwise the first non-null source in this order supplies it, and 0
    // when none is set.
    if (this.width != -1) {
      return this.width;
    } else if (this.texture != null) {
      return this.texture.getWidth();
    } else if (this.lazyTexture != null) {
      return this.lazyTexture.getTexture().getWidth();
    } else if (this.region != null) {
      return this.region.regionWidth;
    } else if (this.frame != null) {
      return this.frame.width;
    } else if (this.animFrames != null && this.animFrames.length > 0) {
      return this.animFrames[0].width;
    }
    return 0;
  }

  public final int regionHeight() {
    // Same order as regionWidth, using heights.
    if (this.height != -1) {
      return this.height;
    } else if (this.texture != null) {
      return this.texture.getHeight();
    } else if (this.lazyTexture != null) {
      return this.lazyTexture.getTexture().getHeight();
    } else if (this.region != null) {
      return this.region.regionHeight;
    } else if (this.frame != null) {
      return this.frame.height;
    } else if (this.animFrames != null && this.animFrames.length > 0) {
      return this.animFrames[0].height;
    }
    return 0;
  }

  /**
   * Offsets added to the x and y given to draw; the animation constructor derives them from the
   * first frame's size.
   */
  public int drawX2;
  public int drawY2;
  /**
   * Range 0..255; setAlpha turns it into tintBits, which is what draw actually uses.
   */
  public int alpha = 255;

  public final void setPivot(float x, float y) {
    this.pivotX = x;
    this.pivotY = y;
  }

  public static final float WHITE_BITS = Color.WHITE.toFloatBits();
  // Packed ABGR tint; WHITE_BITS means no tint is applied while drawing.
  public float tintBits = WHITE_BITS;
  /**
   * Integer multipliers used only on the texture path, both in the draw scale and the source width
   * and height.
   */
  public int scaleX = 1;
  public int scaleY = 1;

  public void draw(Batch2 batch, int x, int y) {
    this.drawX = x;
    this.drawY = y;

    // Only a non-white tint touches the batch, and the matching check at the end restores white,
    // so the tint does not carry over to later draws.
    if (this.tintBits != WHITE_BITS) {
      Color.abgr8888ToColor(batch.color, this.tintBits);
      batch.packedColor = this.tintBits;
    }

    Texture tex = this.texture;
    CachedTexture lazyTex = this.lazyTexture;
    if (lazyTex != null) tex = lazyTex.getTexture();
    if (tex != null && batch != null) {
      // Fast path: the texture is stretched to regionWidth by regionHeight, so an explicit width
      // or height resizes it.
      if (this.rotation == 0.0F
          && this.zoomX == 1.0F
          && this.zoomY == 1.0F
          && this.scale == 1.0F
          && this.tintScale == 1.0F
          && this.scaleX == 1
          && this.scaleY == 1) {
        batch.draw(tex, x + this.drawX2, y + this.drawY2, regionWidth(), regionHeight());
      } else {
        // Combined scales are zoomX*scale*scaleX and zoomY*tintScale*scaleY, and the source size
        // is the texture's dimensions times scaleX and scaleY.
        batch.draw(
            tex,
            x + this.drawX2,
            y + this.drawY2,
            this.pivotX,
            this.pivotY,
            this.originX,
            this.originY,
            this.zoomX * this.scale * this.scaleX,
            this.zoomY * this.tintScale * this.scaleY,
            this.rotation,
            0,
            0,
            tex.getWidth() * this.scaleX,
            tex.getHeight() * this.scaleY,
            false, false);
      }
    } else {
      TextureRegion reg = this.region;
      // The animation frame is resolved at draw time through currentFrameIndex.
      if (this.animFrames != null && this.animFrames.length > 0) {
        reg = this.animFrames[this.currentFrameIndex()].getTexture();
      } else if (this.frame != null) {
        reg = this.frame.getTexture();
      }
      if (reg != null) {
        // scaleX and scaleY are neither checked nor applied on this region path.
        if (this.rotation == 0.0F
            && this.zoomX == 1.0F
            && this.zoomY == 1.0F
            && this.scale == 1.0F
            && this.tintScale == 1.0F) {
          batch.drawRegion(reg, x + this.drawX2, y + this.drawY2, this.originX, this.originY);
        } else {
          // Draws the region's sub-rectangle of its backing texture with factors zoomX*scale and
          // zoomY*tintScale.
          batch.drawTransformed(
              reg.texture,
              x + this.drawX2,
              y + this.drawY2,
              this.pivotX,
              this.pivotY,
              this.originX,
              this.originY,
              this.zoomX * this.scale,
              this.zoomY * this.tintScale,
              this.rotation,
              reg.getRegionX(),
              reg.getRegionY(),
              reg.regionWidth,
              reg.regionHeight,
              false);
        }
      }
    }

    if (this.tintBits != WHITE_BITS) {
      Color.abgr8888ToColor(batch.color, WHITE_BITS);
      batch.packedColor = WHITE_BITS;
    }
  }

  public final void setAlpha(int a) {
    this.alpha = a;
    // For example a=128 gives white with alpha about 0.502; any previous tint in tintBits is
    // replaced, and 255 restores WHITE_BITS so draw skips tinting.
    if (a != 255) this.tintBits = new Color(1.0F, 1.0F, 1.0F, this.alpha / 255.0F).toFloatBits();
    else this.tintBits = WHITE_BITS;
  }

  @Override
  public final Theme clone() {
    try {
      // Object.clone copies shallowly, so the clone shares textures, frame arrays and the
      // durations array with the original.
      return (Theme) super.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }

  /**
   * The draw offsets (drawX2, drawY2) that BattleCommand's info and reset put back: the code doesn't
   * give them; taken as the offsets that centre the frame on its draw position (a guess).
   */
  public final int computeBaseX() {
    // Integer division truncates toward zero: widths 40 and 41 both give -20.
    return -regionWidth() / 2;
  }

  public final int computeBaseY() {
    return -regionHeight() / 2;
  }

  public final void setScaleFive() {
    this.scaleX = 5;
    this.scaleY = 5;
  }

  public Theme() {
    // With every source null, regionWidth and regionHeight return width and height if set and 0
    // otherwise, and draw finds nothing to render.
    this.scale = 1.0F;
    this.tintScale = 1.0F;
    this.animDurations = null;
    this.animTotalDuration = 0;
    this.texture = null;
    this.region = null;
    this.lazyTexture = null;
    this.frame = null;
    this.animFrames = null;
  }

  public Theme(Texture tex) {
    this.scale = 1.0F;
    this.tintScale = 1.0F;
    this.animDurations = null;
    this.animTotalDuration = 0;
    this.region = null;
    this.lazyTexture = null;
    this.frame = null;
    this.animFrames = null;
    this.texture = tex;
    // Origin is the full texture size and the pivot its integer centre; a 65x32 texture gets
    // origin (65,32) and pivot (32,16).
    this.originX = tex.getWidth();
    this.originY = tex.getHeight();
    this.setPivot(this.originX / 2, this.originY / 2);
  }

  public Theme(TextureRegion region) {
    this.scale = 1.0F;
    this.tintScale = 1.0F;
    this.animDurations = null;
    this.animTotalDuration = 0;
    this.texture = null;
    this.lazyTexture = null;
    this.frame = null;
    this.animFrames = null;
    this.region = region;
    this.originX = region.getRegionWidth();
    this.originY = region.getRegionHeight();
    this.setPivot(this.originX / 2, this.originY / 2);
  }

  public Theme(CachedTexture lazyTex) {
    this.scale = 1.0F;
    this.tintScale = 1.0F;
    this.animDurations = null;
    this.animTotalDuration = 0;
    this.texture = null;
    this.region = null;
    this.frame = null;
    this.animFrames = null;
    this.lazyTexture = lazyTex;
    // When the pixmap width is negative, getTexture() is called before the dimensions are read for
    // origin and pivot.
    if (lazyTex.getPixmapWidth() < 0) lazyTex.getTexture();
    this.originX = lazyTex.getPixmapWidth();
    this.originY = lazyTex.getPixmapHeight();
    this.setPivot(this.originX / 2, this.originY / 2);
  }

  public Theme(Entry2 f) {
    this.scale = 1.0F;
    this.tintScale = 1.0F;
    this.animDurations = null;
    this.animTotalDuration = 0;
    this.texture = null;
    this.region = null;
    this.lazyTexture = null;
    this.animFrames = null;
    this.frame = f;
    // Same as for CachedTexture: getTexture() runs first when the reported width is negative.
    if (f.getWidth() < 0) f.getTexture();
    this.originX = f.getWidth();
    this.originY = f.getHeight();
    this.setPivot(this.originX / 2, this.originY / 2);
  }

  public Theme(Entry2[] frames, float dur, int[] durations) {
    this.animDurations = null;
    this.animTotalDuration = 0;
    this.texture = null;
    this.region = null;
    this.lazyTexture = null;
    this.frame = null;
    this.animFrames = frames;
    // dur feeds both scale factors, so any dur other than 1 sends draw down the transformed path.
    this.scale = dur;
    this.tintScale = dur;
    // Example: a 20x40 first frame with dur 0.5 gives hf 0.25, diw 8, dih 16, so drawX2 = -10+32+8
    // = 30 and drawY2 = -40+64+16 = 40.
    double hf = (1.0F - dur) * 0.5;
    double diw = hf * 32.0;
    double dih = hf * 64.0;
    // Only frames[0] is measured; its size sets offsets, origin and pivot for every frame, and an
    // empty array throws.
    if (frames[0].getWidth() < 0) frames[0].getTexture();
    this.drawX2 = (int) (frames[0].getWidth() * -1 / 2 + 32 + diw);
    this.drawY2 = (int) (frames[0].getHeight() * -1 + 64 + dih);
    this.originX = frames[0].getWidth();
    this.originY = frames[0].getHeight();
    this.setPivot(this.originX / 2, this.originY / 2);
    if (durations != null) {
      // Durations must match frames one to one; with null durations, frames step every 50 ticks
      // instead.
      if (durations.length != frames.length) {
        throw new RuntimeException();
      }
      this.animDurations = durations;
      this.animTotalDuration = 0;
      for (int i = 0; i < durations.length; i++) this.animTotalDuration += durations[i];
    }
  }
}
