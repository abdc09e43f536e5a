/*
 * Holds two rows of four tile entries read from a buffer and builds per-row animation frames by
 * drawing 8x8 tiles into 16x16 bitmaps, which it packs into an atlas. bakeAtlas runs only once,
 * returning early once animFrames exists. Each row is sized by its longest animated tile list;
 * static tiles repeat in every frame, and animated ones may be mirrored first according to
 * attribute bits. getFrame picks a frame by clock time and falls back to defaultFrames when a row
 * has no animated frames. syncFlip flips a stored sprite so its orientation matches the tile's
 * flip bits.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureFrameSet
{
  public final int kind;
  /**
   * Two rows of four entries. Entry j maps to the 16x16 quadrant at x = (j % 2) * 8, y = (j / 2) *
   * 8, so j = 3 lands at (8, 8).
   */
  public final TileEntry[][] frames = new TileEntry[2][4];
  public final TextureRegion[] defaultFrames = new TextureRegion[2];
  public TextureRegion[][] animFrames = null;
  public int[] frameCounts = new int[2];
  public final int[] periods = new int[2];
  public ParticleSprite[][] sprites = null;
  public byte originX;
  public byte originY;
  public byte sizeX;
  public byte sizeY;
  public TextureRegion[] fallbackFrames = null;
  public short currentFrame = 0;
  
  public TextureFrameSet(int kind, ByteBuffer buffer)
  {
    this.kind = kind;
    // A null buffer leaves every entry null.
    if (buffer == null) {
      return;
    }
    for (int i = 0; i < this.frames.length; i++) {
      for (int j = 0; j < this.frames[i].length; j++) {
        this.frames[i][j] = new TileEntry(buffer);
      }
    }
  }
  
  public final void setBounds(byte originX, byte originY, byte sizeX, byte sizeY)
  {
    this.originX = originX;
    this.originY = originY;
    this.sizeX = sizeX;
    this.sizeY = sizeY;
  }
  
  public final void bakeAtlas(Bitmap[][] tiles, Bitmap[][][] animatedTiles, PixmapPacker pixmapPacker)
  {
    if (this.animFrames != null) {
      return;
    }
    // frameCounts is reset, then each row's count becomes the longest animated list among its four
    // tiles; lists of 3 and 5 frames give a count of 5.
    this.frameCounts = new int[2];
    for (int i = 0; i < this.frames.length; i++) {
      for (int j = 0; j < this.frames[i].length; j++) {
        if ((animatedTiles[i] != null) && (animatedTiles[i][j] != null) && (animatedTiles[i][j].length > this.frameCounts[i])) {
          this.frameCounts[i] = animatedTiles[i][j].length;
        }
      }
    }
    Bitmap[][] rect = new Bitmap[2][];
    
    this.animFrames = new TextureRegion[2][];
    for (int i = 0; i < this.frames.length; i++)
    {
      rect[i] = new Bitmap[this.frameCounts[i]];
      this.animFrames[i] = new TextureRegion[this.frameCounts[i]];
      for (int m = 0; m < this.frameCounts[i]; m++) {
        rect[i][m] = new Bitmap(16, 16, Bitmap.Format.RGBA8888);
      }
    }
    // With no animated tiles in either row, nothing is drawn or packed, but animFrames is already
    // set, so later calls still return early.
    if ((this.frameCounts[0] < 1) && (this.frameCounts[1] < 1)) {
      return;
    }
    for (int i = 0; i < this.frames.length; i++)
    {
      // The low 10 bits of the row's first entry's attributes are stored in periods.
      this.periods[i] = (this.frames[i][0].attributes & 0x3FF);
      for (int j = 0; j < this.frames[i].length; j++) {
        if ((animatedTiles[i] == null) || (animatedTiles[i][j] == null))
        {
          // A static tile is drawn unchanged into every frame of its row.
          for (int n = 0; n < this.frameCounts[i]; n++)
          {
            Bitmap m = tiles[i][j];
            if (m != null)
            {
              if (rect[i][n] == null) {
                rect[i][n] = new Bitmap(16, 16, Bitmap.Format.RGBA8888);
              }
              rect[i][n].draw(m, j % 2 * 8, j / 2 * 8);
            }
          }
        }
        else
        {
          for (int n = 0; n < this.frameCounts[i]; n++)
          {
            // Shorter animation lists wrap around: with 2 source frames and a row count of 5,
            // frames 0 to 4 use sources 0, 1, 0, 1, 0.
            Bitmap m = animatedTiles[i][j][(n % animatedTiles[i][j].length)];
            
            boolean ownsCopy = false;
            // Bit 0x400 mirrors horizontally and 0x800 vertically. The mirrored pixels go into a
            // new 8x8 bitmap, so the source bitmap stays unchanged.
            if (((this.frames[i][j].attributes & 0x400) != 0) || ((this.frames[i][j].attributes & 0x800) != 0))
            {
              ownsCopy = true;
              
              Bitmap flipped = new Bitmap(8, 8, m.getFormat());
              for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++)
                {
                  int srcX = (this.frames[i][j].attributes & 0x400) != 0 ? 7 - x : x;
                  int srcY = (this.frames[i][j].attributes & 0x800) != 0 ? 7 - y : y;
                  int color = m.pixmap.getPixel(srcX, srcY);
                  
                  flipped.pixmap.setPixel(x, y, color);
                }
              }
              m = flipped;
            }
            if (rect[i][n] != null) {
              rect[i][n].draw(m, j % 2 * 8, j / 2 * 8);
            }
            // Only the temporary mirrored copy is disposed here; the source bitmaps stay with the
            // caller's arrays.
            if (ownsCopy) {
              m.dispose();
            }
          }
        }
      }
      for (int n = 0; n < this.frameCounts[i]; n++)
      {
        Bitmap m = rect[i][n];
        // Packing locks the shared packer so concurrent bakes don't interleave on it; each
        // composite is disposed after packing.
        synchronized (pixmapPacker)
        {
          pixmapPacker.packPixmap(null, m);
        }
        if (m != null) {
          m.dispose();
        }
      }
    }
  }
  
  public final TextureRegion getFrame(int i)
  {
    int[] counts;
    // A row whose count is 0 uses its default frame.
    if (((counts = this.frameCounts) != null) && (counts[i] > 0))
    {
      // Animated frames advance every 300 clock units.
      int p = (int)(Clock.time / 300L % counts[i]);
      
      // For example, at time 1500 with 4 frames: 1500 / 300 = 5, and 5 % 4 = 1, so frame 1 is
      // shown.
      return this.animFrames[i][p];
    }
    return this.defaultFrames[i];
  }
  
  public final ParticleSprite syncFlip(int row, int col)
  {
    if (this.sprites[row][col] == null) {
      return null;
    }
    boolean flipX = (this.frames[row][col].attributes & 0x400) != 0;
    boolean flipY = (this.frames[row][col].attributes & 0x800) != 0;
    
    boolean f = false;boolean g = false;
    // An axis counts as flipped when u exceeds u2 (or v exceeds v2). A flip is requested only
    // where that state differs from the tile's bit, so repeated calls leave the sprite unchanged.
    if ((this.sprites[row][col].u > this.sprites[row][col].u2) != flipX) {
      f = true;
    }
    if ((this.sprites[row][col].v > this.sprites[row][col].v2) != flipY) {
      g = true;
    }
    this.sprites[row][col].flip(f, g);
    return this.sprites[row][col];
  }
  
  public final short getCurrentFrame()
  {
    return this.currentFrame;
  }
}
