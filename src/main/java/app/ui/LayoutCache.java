package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Holds a single frame source for a widget: textures, atlas regions, tile sets or entries. Each
 * setter calls clearFrames first, so at most one source is non-null at a time.
 */
public final class LayoutCache
{
 public int[] frameWeights;

 public int offsetX, offsetY, totalWeight, drawMode, frameDuration, frameWidth, frameHeight;

 public float scale, outlineWidth, outlineScale, angle;

 public boolean paused, sizeOverridden, loopEnabled, mirrored, spinning;
 /** Frames a row of the sheet, as BrokerWindow sets it for an item's icon (the code doesn't give what reads it). */
 public int columnCount = 1;
 /** Cleared to hide the image without dropping its frames (NameplateWidget's icon). */
 public boolean visible = true;
 /** Cleared by DialogWindow on the title bar's icon as the window comes back from minimized; the code doesn't give what reads it. */
 public boolean active = true;

 public Color tint;

 public Entry2[] frames;

 public Color3 blendColor;

 public CachedTexture[] tileSets;

 public TextureRegion[] atlasRegions;

 public final Widget3 owner;

 /** Where apply places the image, relative to the owner (NameplateWidget). */
 public int x, y;

 public Texture[] textures;

 /** IncubatorPanel's: tints the image (Assets' active or idle tint). */
 public final void setTint(final Color color)
 {
  this.tint.set(color);
 }

 public LayoutCache(final Widget3 owner)
 {
  this.offsetX = 0;

  this.offsetY = 0;

  this.frameWidth = 0;

  this.frameHeight = 0;

  this.scale = 1.0F;

  this.sizeOverridden = false;

  this.loopEnabled = false;

  this.textures = null;

  this.atlasRegions = null;

  this.tileSets = null;

  this.frames = null;

  this.drawMode = 10;

  this.frameDuration = 250;

  this.frameWeights = null;

  this.totalWeight = 0;

  this.paused = false;

  this.spinning = false;

  this.angle = 0.0F;

  this.tint = Color.WHITE.cpy();

  this.outlineWidth = 0.0F;

  this.outlineScale = 1.25F;

  this.mirrored = false;

  this.owner = owner;
 }

 /**
  * Checks the sources in the same order that drawFrameAt does, and returns 0 when none is set.
  */
 public final int frameCount()
 {
  if (this.textures != null)
  {
   return this.textures.length;
  }

  if (this.atlasRegions != null)
  {
   return this.atlasRegions.length;
  }

  if (this.tileSets != null)
  {
   return this.tileSets.length;
  }

  return this.frames != null ? this.frames.length : 0;
 }

 /**
  * The index must be below frameCount; drawCurrent clamps it, but this method does no check of its
  * own.
  */
 public final void drawFrameAt(final int i, final int x, final int y)
 {
  final ShaderProgram sp = GameGlobals.tutorialState.batch.getShader();
  final ShaderBatch shader = (ShaderBatch) sp;
  final boolean needsOutline = this.outlineWidth > 0.0F;
  final boolean needsMirror = this.mirrored;

  // The batch is flushed before shader uniforms change, so sprites already queued are not drawn
  // with the outline or mirror.
  if (needsOutline || needsMirror)
  {
   GameGlobals.tutorialState.batch.flush();

   if (needsOutline)
   {
    shader.setOutlineWidth(this.outlineWidth);
    shader.setOutlineColor(this.tint);
    shader.setOutlineScale(this.outlineScale);
   }

   if (needsMirror)
   {
    shader.setMirrored(true);
   }
  }

  if (this.textures != null)
  {
   final Texture tex = this.textures[i];
   tex.bind();
   this.bindBlendColor();

   if (needsOutline)
   {
    shader.setTextureSize(tex.getWidth(), tex.getHeight());
   }

   this.drawTexture(tex, x, y, (int) (this.frameWidth * this.scale), (int) (this.frameHeight * this.scale));
  }
  else if (this.atlasRegions != null)
  {
   final TextureRegion reg = this.atlasRegions[i];
   reg.texture.bind();
   this.bindBlendColor();

   if (needsOutline)
   {
    shader.setTextureSize(reg.texture.getWidth(), reg.texture.getHeight());
   }

   final TextureRegion r = this.atlasRegions[i];
   final int w = (int) (this.frameWidth * this.scale);
   final int h = (int) (this.frameHeight * this.scale);
   // The flip is applied and then undone, leaving the shared region as it was; it is skipped when
   // the region is already flipped in y (v above v2).
   final boolean skipFlip = r.v > r.v2;

   // the region is flipped for drawing and restored afterwards
   if (!skipFlip)
   {
    r.setFlip(false, true);
   }

   GameGlobals.tutorialState.batch.drawRegion(r, x, y, w, h);

   if (!skipFlip)
   {
    r.setFlip(false, true);
   }
  }
  else if (this.tileSets != null)
  {
   final Texture tex = this.tileSets[i].getTexture();
   tex.bind();
   this.bindBlendColor();

   if (needsOutline)
   {
    shader.setTextureSize(tex.getWidth(), tex.getHeight());
   }

   this.drawTexture(tex, x, y, (int) (this.frameWidth * this.scale), (int) (this.frameHeight * this.scale));
  }
  else if (this.frames != null)
  {
   final Texture tex = this.frames[i].getTexture().texture;
   tex.bind();
   this.bindBlendColor();

   if (needsOutline)
   {
    shader.setTextureSize(tex.getWidth(), tex.getHeight());
   }

   final TextureRegion r = this.frames[i].getTexture();
   final int w = (int) (this.frameWidth * this.scale);
   final int h = (int) (this.frameHeight * this.scale);
   final boolean skipFlip = r.v > r.v2;

   if (!skipFlip)
   {
    r.setFlip(false, true);
   }

   GameGlobals.tutorialState.batch.drawRegion(r, x, y, w, h);

   if (!skipFlip)
   {
    r.setFlip(false, true);
   }
  }

  // Flushes while the outline and mirror are still set, then resets them, so later draws are not
  // affected.
  if (needsOutline || needsMirror)
  {
   GameGlobals.tutorialState.batch.flush();

   if (needsOutline)
   {
    shader.setOutlineWidth(0.0F);
   }

   if (needsMirror)
   {
    shader.setMirrored(false);
   }
  }
 }

 public final void bindBlendColor()
 {
  final RenderContext ctx = GameGlobals.tutorialState.renderContext;
  final Color3 blend = this.blendColor != null ? this.blendColor : Color3.WHITE;
  ctx.tint.applyTo(blend);
 }

 public final void drawTexture(final Texture tex, final int x, final int y, final int targetWidth, final int targetHeight)
 {
  if (this.spinning)
  {
   // Gives about one degree per 1.2 clock units, wrapped into 0 to 359.
   this.angle = (long) (Clock.clock / 1.2) % 360L;
  }

  final int w = tex.getWidth();
  final int h = tex.getHeight();
  // Rotation is about the centre of the target rectangle, and the whole texture is drawn as the
  // source.
  GameGlobals.tutorialState.batch.draw(tex, x, y, targetWidth / 2, targetHeight / 2, targetWidth, targetHeight, 1.0F, 1.0F, this.angle, 0, 0, w, h, false, true);
 }

 public final void setSize(final int width, final int height)
 {
  // Once set, later frame setters keep this size and no longer take it from their first frame.
  this.sizeOverridden = true;
  this.frameWidth = width;
  this.frameHeight = height;
 }

 public final Widget3 setOffset(final int x, final int y)
 {
  this.offsetX = x;
  this.offsetY = y;
  // Returns the owner so calls can be chained on it.
  return this.owner;
 }

 public final void applyAlignment(final Align alignment)
 {
  this.offsetX = alignment.computeX(this.owner.getWidth(), this.getScaledWidth());
  this.offsetY = alignment.computeY(this.owner.getHeight(), this.getScaledHeight());
 }

 public final int getOffsetX()
 {
  return this.offsetX;
 }

 public final int getOffsetY()
 {
  return this.offsetY;
 }

 public final int getScaledWidth()
 {
  // The result is 0 when no frames are set, even if a size was given.
  return this.textures == null && this.atlasRegions == null && this.tileSets == null && this.frames == null ? 0 : (int) (this.frameWidth * this.scale);
 }

 public final int getScaledHeight()
 {
  return this.textures == null && this.atlasRegions == null && this.tileSets == null && this.frames == null ? 0 : (int) (this.frameHeight * this.scale);
 }

 public final void setFrameDuration(final int duration)
 {
  this.frameDuration = duration;
 }

 public final void setFrameWeights(final int[] weights)
 {
  // Weights must match the current frame count, so set frames before weights.
  if (weights.length != this.frameCount())
  {
   throw new RuntimeException();
  }
  else
  {
   this.frameWeights = weights;
   this.totalWeight = 0;

   // For example, weights 1, 2 and 1 give a total of 4. A total of 0 would make the sample in
   // update divide by zero.
   for (int i = 0; i < weights.length; ++i)
   {
    this.totalWeight += weights[i];
   }
  }
 }

 public final void setSpinning(final boolean spin)
 {
  this.spinning = spin;
 }

 public final void setBlendColor(final Color3 color)
 {
  if (color == null)
  {
   this.blendColor = color;
  }
  else
  {
   // The given colour is multiplied by white, so a stored value is produced instead of keeping the
   // caller's reference; null removes the blend.
   this.blendColor = Color3.WHITE.multiply(color);
  }
 }

 public final boolean isEmpty()
 {
  return this.frameCount() < 1;
 }

 public final void clearFrames()
 {
  this.textures = null;
  this.atlasRegions = null;
  this.tileSets = null;
  this.frames = null;
 }

 /** Callers name clearFrames clear too (an image slot emptied). */
 public final void clear()
 {
  this.clearFrames();
 }

 public final Widget3 setRegions(final TextureRegion... regions)
 {
  this.clearFrames();

  // A null or empty array, or a null first element, leaves the cache empty.
  if (regions != null && regions.length != 0 && regions[0] != null)
  {
   this.atlasRegions = regions;

   if (!this.sizeOverridden)
   {
    this.frameWidth = regions[0].regionWidth;
    this.frameHeight = regions[0].regionHeight;
   }

   return this.owner;
  }
  else
  {
   return this.owner;
  }
 }

 public final Widget3 setTileSets(final CachedTexture... tiles)
 {
  this.clearFrames();

  if (tiles != null && tiles.length != 0 && tiles[0] != null)
  {
   this.tileSets = tiles;

   if (!this.sizeOverridden)
   {
    this.frameWidth = tiles[0].getTexture().getWidth();
    this.frameHeight = this.tileSets[0].getTexture().getHeight();
   }

   return this.owner;
  }
  else
  {
   return this.owner;
  }
 }

 // setSprite/setImage/add are the names other widgets give the two setters above.
 public final Widget3 setSprite(final CachedTexture tile)
 {
  return this.setTileSets(tile);
 }

 public final Widget3 setImage(final CachedTexture tile)
 {
  return this.setTileSets(tile);
 }

 /** MailWindow sets these on its mail icon (1 and 2); nothing in the code reads them. */
 public int scaleMode, align;

 public final Widget3 setImage(final TextureRegion region)
 {
  return this.setRegions(region);
 }

 public final Widget3 add(final TextureRegion region)
 {
  return this.setRegions(region);
 }

 public final void update()
 {
  if (!this.visible)
  {
   return;
  }

  // While paused, nothing is drawn during alternate 500-unit clock windows, which makes it blink.
  if (this.paused && Clock.clock / 500L % 2L == 0L)
  {
   return;
  }

  final int count = this.frameCount();

  if (count < 1)
  {
   return;
  }

  int index = 0;
  // Animation runs only while the owner listens for hover or looping is enabled; otherwise frame 0
  // is shown.
  boolean shouldLoop = this.owner.animState.test(TextWidget.HOVER_EVENT) || this.loopEnabled;

  if (shouldLoop && count > 1)
  {
   if (this.frameWeights != null)
   {
    // pick the frame whose cumulative weight range contains the sample
    final int sample = (int) (Clock.clock % this.totalWeight);
    int accumulated = 0;

    for (int j = 0; j < this.frameWeights.length; ++j)
    {
     accumulated += this.frameWeights[j];

     if (sample < accumulated)
     {
      index = j;
      break;
     }
    }
   }
   else
   {
    // For example, with a duration of 250, 4 frames and a clock of 1300, this gives frame 1.
    index = (int) (Clock.clock / this.frameDuration % count);
   }
  }

  this.drawCurrent(index);
 }

 public final void drawCurrent(final int index)
 {
  // Falls back to frame 0 when the frames shrink below the index.
  final int i = index >= this.frameCount() ? 0 : index;

  if (this.drawMode == 1)
  {
   // Centres the frame in the owner's bounds and ignores the offsets.
   final int cx = this.owner.x + this.owner.getWidth() / 2 - this.getScaledWidth() / 2;
   final int cy = this.owner.y + this.owner.getHeight() / 2 - this.getScaledHeight() / 2;
   this.drawFrameAt(i, cx, cy);
  }
  else
  {
   this.drawFrameAt(i, this.owner.x + this.offsetX, this.owner.y + this.offsetY);
  }
 }

 public final void drawCentered(final int cx, final int cy)
 {
  if (this.frameCount() <= 0)
  {
   return;
  }
  else
  {
   // Always draws frame 0 with its centre at the given point.
   this.drawFrameAt(0, cx - (int) (this.frameWidth * this.scale) / 2, cy - (int) (this.frameHeight * this.scale) / 2);
  }
 }

 /** The owner lays out again, so the image's place follows it (ButtonWidget2 when the pointer leaves). */
 public final void refresh()
 {
  this.owner.invalidateLayout();
 }

 public final void enableCentering()
 {
  this.drawMode = 1;
 }

 /** MatchmakingFrame's flag border: the image's outline width. */
 public final void setBorderWidth(final float width)
 {
  this.outlineWidth = width;
 }

 public final void setScale(final float scale)
 {
  this.scale = scale;
 }

 public final void centerOffsets()
 {
  // Uses the current scaled size, so call this after frames and scale are set.
  this.offsetX = -this.getScaledWidth() / 2;
  this.offsetY = -this.getScaledHeight() / 2;
 }

 public final void enableLoop()
 {
  this.loopEnabled = true;
 }

 public final void setTextures(final Texture... textures)
 {
  this.clearFrames();

  // Unlike the other setters this does not accept null, and a null array throws.
  if (textures.length != 0 && textures[0] != null)
  {
   this.textures = textures;

   if (!this.sizeOverridden)
   {
    this.frameWidth = textures[0].getWidth();
    this.frameHeight = textures[0].getHeight();
   }
  }
 }

 /** Whether the frame size was set by hand rather than taken from the frames (PartyFrame). */
 public final boolean isFixed()
 {
  return this.sizeOverridden;
 }

 public final void setFrames(final Entry2... entries)
 {
  this.clearFrames();

  if (entries != null && entries.length != 0 && entries[0] != null)
  {
   this.frames = entries;

   if (!this.sizeOverridden)
   {
    this.frameWidth = entries[0].getTexture().regionWidth;
    this.frameHeight = this.frames[0].getTexture().regionHeight;
   }
  }
 }

 /** The image's frame width, the size NameplateWidget's icons are told apart by (24 or 32). */
 public final int getSize()
 {
  return this.frameWidth;
 }

 /** Places the image at x, y. */
 public final void apply()
 {
  this.offsetX = this.x;
  this.offsetY = this.y;
 }

 /** The state SpriteToggleButton gives its image (1 on touch screens, else 0); the code doesn't give what reads it. */
 public int state;

 public final void setState(final int state)
 {
  this.state = state;
 }

 /** TownmapCursor's form: the image drawn plain, unscaled, unturned and unmirrored. */
 public final void resetTransform()
 {
  this.scale = 1.0F;
  this.angle = 0.0F;
  this.mirrored = false;
  this.spinning = false;
 }

 /**
  * TownmapCursor's name for setFrameDuration (its cursor cycles its frames); the code doesn't give
  * the member, the int is taken as the frame time.
  */
 public final void setLayer(final int duration)
 {
  this.setFrameDuration(duration);
 }

 /**
  * NameplateWidget's icons as models: a model has no 2D frame for this image, so the image shows
  * none (the icons are blank placeholders).
  */
 public final void setSources(final Sprite... sources)
 {
  this.clearFrames();
 }

 public final void setRegionProviders(final ParticleRenderer... renderers)
 {
  this.clearFrames();

  if (renderers.length != 0 && renderers[0] != null)
  {
   // clearFrames has just nulled the regions, so a new array is always allocated.
   if (this.atlasRegions == null || this.atlasRegions.length != renderers.length)
   {
    this.atlasRegions = new TextureRegion[renderers.length];
   }

   for (int i = 0; i < this.atlasRegions.length; ++i)
   {
    this.atlasRegions[i] = renderers[i].getSprite();
   }

   if (!this.sizeOverridden)
   {
    this.frameWidth = this.atlasRegions[0].regionWidth;
    this.frameHeight = this.atlasRegions[0].regionHeight;
   }
  }
 }
}
