/*
 * Lazily created shared cache of tile and frame textures taken from two ROM resources. The
 * constructor fills pixelFrames and pageFrames with placeholders. load then replaces the 25 page
 * frames and the shadow tile from one resource, and builds a 5 by 45 sheet from the other.
 * getSheetTile returns null and getPageFrame falls back to frame 0 when given a bad index.
 */
package app.ui;

import java.util.Arrays;

public final class SpriteCache2 {

    public static final Logger2 log;
    public static SpriteCache2 instance;
    public final Entry2[][] tileCache = new Entry2[5][8];
    public Entry2[] pixelFrames;
    public Entry2 shadowTile;
    public CachedTexture[][] sheetTiles;
    public CachedTexture fallbackTile;
    public final CachedTexture[] pageFrames;

    public SpriteCache2() {
        // Both arrays start filled with placeholders, so lookups before load return those instead
        // of null.
        Arrays.fill(this.pixelFrames = new Entry2[16], Entry2.placeholder);
        Arrays.fill(this.pageFrames = new CachedTexture[25], CachedTexture.DEFAULT);
    }

    public static SpriteCache2 getInstance() {
        if (instance == null) {
            instance = new SpriteCache2();
        }

        return instance;
    }

    public final void load(RomCartridge context) {
        Loader loader = new Loader((ByteSource2) context.store.resources.get("/a/0/8/3"));

        int index;
        for (index = 0; index < this.pageFrames.length; ++index) {
            // Each frame gets its own ResourceBuilder over the shared loader, keyed by the frame
            // index.
            this.pageFrames[index] = new CachedTexture(new ResourceBuilder(loader, index));
        }

        // The shadow tile is an 8 by 8 region at the origin of its texture.
        this.shadowTile = new Entry2(new CachedTexture(new TextureSourceFactory(loader)), 0, 0, 8, 8);
        loader = new Loader((ByteSource2) context.store.resources.get("/a/0/7/8"));
        this.sheetTiles = new CachedTexture[5][45];

        for (index = 0; index < 5; ++index) {
            for (int column = 0; column < 45; ++column) {
                // The factory gets the column before the row, matching its constructor order.
                this.sheetTiles[index][column] = new CachedTexture(new RibbonTextureFactory(loader, column, index));
            }
        }

    }

    public final Entry2 getTile(int index, byte row) {
        Entry2[] tiles;
        // Returns null when the row has no array or the index is not below its length.
        return (tiles = this.tileCache[row]) != null && tiles.length > index ? tiles[index] : null;
    }

    public final Entry2 getShadowTile() {
        return this.shadowTile;
    }

    public final CachedTexture getSheetTile(int row, int column) {
        CachedTexture[][] sheet;
        CachedTexture[] tiles;
        // Returns null before load has built the sheet, or when row or column is out of range.
        return (sheet = this.sheetTiles) != null && row < sheet.length && (tiles = sheet[row]) != null && column < tiles.length && column >= 0 ? tiles[column] : null;
    }

    public final CachedTexture getPageFrame(byte page) {
        // A page of 30 or -1 falls back to frame 0.
        byte index = page < 0 || page >= this.pageFrames.length ? 0 : page;
        return this.pageFrames[index];
    }

    static {
        log = LogFactory.getLogger(SpriteCache2.class);
    }

}
