package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import java.nio.ByteBuffer;

/**
 * Combines the pages of two layers: layerA's pages come first and layerB's follow at offset
 * firstCount.
 */
public final class TileSet {
  public static final Logger2 LOG = LogFactory.getLogger(TileSet.class);

  public final int firstCount;
  public final TextureFrameSet[] pages;

  public PixmapPacker atlas;

  public TileSet(
    final int setA,
    final int setB,
    final GbaRom rom) {
    final TileLayer layerA = createLayer(setA, rom, null);
    // layerB receives layerA as its fallback source, so layerA must be created first.
    final TileLayer layerB = createLayer(setB, rom, layerA);
    this.firstCount = layerA.pageCount();
    final int firstPageCount = layerA.pageCount();
    this.pages = new TextureFrameSet[firstPageCount +
      layerB.pageCount()];
    // Each atlas page side is capped at 1024.
    this.atlas = new PixmapPacker(Math.min(1024,
      Counters.sessionCount),
      Math.min(1024, Counters.sessionCount),
      Bitmap.Format.RGBA8888,
      2, true,
      new RectPacker()
    );
    for (int i = 0; i < layerA.pageCount(); i += 1) {
      this.pages[i] = layerA.pages()[i];
    }
    for (int i = 0; i < layerB.pageCount(); i += 1) {
      // Example: if layerA has 3 pages and layerB has 2, pages 0 to 2 come from A and pages 3 to 4
      // from B.
      this.pages[layerA.pageCount() + i] =
        layerB.pages()[i];
    }
    this.buildTextures(rom.newRomView(), layerA, layerB);
  }

  /** The set when no GBA image is loaded (WorldTint): the two layers' blank pages, with no atlas. */
  public TileSet(final int setA, final int setB) {
    final TileLayer layerA = createLayer(setA, null, null);
    final TileLayer layerB = createLayer(setB, null, layerA);
    this.firstCount = layerA.pageCount();
    this.pages = new TextureFrameSet[layerA.pageCount() + layerB.pageCount()];
    System.arraycopy(layerA.pages(), 0, this.pages, 0, layerA.pageCount());
    System.arraycopy(layerB.pages(), 0, this.pages, layerA.pageCount(), layerB.pageCount());
  }

  public static TileLayer createLayer(
    final int tileSetId,
    final GbaRom rom,
    final TileLayer fallbackSource) {
    return new TileLayer(tileSetId, rom, fallbackSource);
  }

  public final void buildTextures(
    final ByteBuffer rom,
    final TileLayer layerA,
    final TileLayer layerB) {
    int maxType = -1;
    for (final TextureFrameSet page : this.pages) {
      if (page.kind > maxType) {
        maxType = page.kind;
      }
    }

    // Both layers must pack before any textures are created from the atlas pages. Textures use
    // nearest filtering and no mipmaps.
    layerA.pack(rom, this.atlas, layerB);
    layerB.pack(rom, this.atlas, null);
    final BasePacker packer = this.atlas;
    final TextureFilter filter = TextureFilter.Nearest;
    final boolean useMipMaps = false;
    final BagIterator iterator = packer.pages.iterator();
    while (iterator.hasNext()) {
      final Page packerPage = (Page) iterator.next();
      final Bitmap image = packerPage.image;
      final Texture texture = new Texture(new PixmapTextureData(image, image.getFormat(), useMipMaps, true, false));
      packerPage.texture = texture;
      texture.setFilter(filter, filter);
    }
    // Layers are bound only after every packer page has a texture.
    layerA.bindAtlas(this.atlas);
    layerB.bindAtlas(this.atlas);
    this.atlas.pending = null;
  }

  /**
   * Stand-in: the GBA tileset data this reads isn't decoded anywhere in the program. One of the two
   * tilesets TileSet joins (the name is TileSet's own; app.ui.TileLayer is an unrelated class): its
   * pages, packed into the shared atlas and bound to it. Its pages are blank tiles (missing art),
   * PAGE_COUNT of them, as MapScreen's ids of the second set (+512) imply: no frames, so packing
   * and binding have nothing to do and nothing is drawn.
   */
  public static final class TileLayer {
    public static final int PAGE_COUNT = 512;
    public final int tileSetId;
    public final TileLayer fallbackSource;
    public final TextureFrameSet[] pages = new TextureFrameSet[PAGE_COUNT];
    {
      for (int i = 0; i < PAGE_COUNT; i++) {
        this.pages[i] = new TextureFrameSet(0, null);
      }
    }

    public TileLayer(final int tileSetId, final GbaRom rom, final TileLayer fallbackSource) {
      this.tileSetId = tileSetId;
      this.fallbackSource = fallbackSource;
    }

    public int pageCount() {
      return this.pages.length;
    }

    public TextureFrameSet[] pages() {
      return this.pages;
    }

    /** Packs each page's tiles into the atlas; with no pages there is nothing to pack. */
    public void pack(final ByteBuffer rom, final PixmapPacker atlas, final TileLayer next) {
    }

    /** Points each page at its packed regions; with no pages there is nothing to bind. */
    public void bindAtlas(final PixmapPacker atlas) {
    }
  }
}
