/*
 * Builds and serves sprite textures keyed by short ids, in a normal map and a shiny map.
 * loadSprites scans a decoded buffer for a marker, then reads one pair of keys per id and creates
 * textures, sharing them between ids with the same pair and adding colored-background variants for
 * a few ids. Lookups go through an Item's computed level first, then its id, and fall back to a
 * shared texture on a miss.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

public final class SpriteCache {
    public static final SpriteCache INSTANCE;
    public static final CachedTexture EMPTY;
    /**
     * Returned by lookupSprite whenever an id is absent from the chosen map; it is not final, so
     * its value at lookup time is what callers get.
     */
    public static CachedTexture fallback;
    public final EventQueue normalSprites = new EventQueue();
    public final EventQueue shinySprites = new EventQueue();

    public static SpriteCache getInstance() {
        return INSTANCE;
    }

    public final void loadSprites(RomCartridge context) {
        Loader palettes = new Loader((ByteSource2) context.assets.files.get("/a/0/2/5"));
        // The marker loop below reads ints in order and restarts after the first mismatch, so a
        // partial match consumes the ints already compared; with no marker, getInt throws
        // BufferUnderflowException at the buffer's end.
        ByteBuffer buffer = context.getDecodedBuffer();

        // Skip forward until the sprite table marker has been read
        while (buffer.getInt() != 19071103
                || buffer.getInt() != 16318992
                || buffer.getInt() != 555
                || buffer.getInt() != 65668073) {
        }

        SpriteRenderer renderer = new SpriteRenderer(palettes.getItem(1), false);
        IntMap2 seen = new IntMap2();
        IntMap2 shinySeen = new IntMap2();

        for (int i = 1; i < 627; ++i) {
            short spriteId = (short) (5000 + i);
            // Both shorts are read before the containsKey check, so the buffer stays aligned even
            // when an id is already loaded.
            short formKey = buffer.getShort();
            short speciesKey = buffer.getShort();
            if (!this.normalSprites.containsKey(spriteId)) {
                // The pair is packed with formKey in the upper 16 bits: formKey 1 and speciesKey 3
                // give 65539.
                int key = formKey << 16 | speciesKey;
                CachedTexture normal;
                CachedTexture shiny;
                // Ids sharing a key reuse the same normal and shiny texture objects instead of
                // building new ones.
                if (seen.isSet(key)) {
                    normal = (CachedTexture) seen.get(key);
                    shiny = (CachedTexture) shinySeen.get(key);
                } else {
                    normal = new CachedTexture(new SpriteTextureSource(palettes, speciesKey, false, formKey, renderer, (byte) 2, null));
                    seen.put(key, normal);
                    shiny = new CachedTexture(new SpriteTextureSource(palettes, speciesKey, true, formKey, renderer, (byte) 2, null));
                    shinySeen.put(key, shiny);
                    // Runs only the first time a pair is seen; for 5002 it adds id 1429 with a
                    // goldenrod background and 1594 with a forest one, both from the same keys.
                    switch (spriteId) {
                        case 5002:
                            this.addSpriteEntry((short) 1429, Color.GOLDENROD, palettes, speciesKey, formKey, renderer);
                            this.addSpriteEntry((short) 1594, Color.FOREST, palettes, speciesKey, formKey, renderer);
                            break;
                        case 5003:
                            this.addSpriteEntry((short) 1428, Color.GOLDENROD, palettes, speciesKey, formKey, renderer);
                            this.addSpriteEntry((short) 1593, Color.FOREST, palettes, speciesKey, formKey, renderer);
                            break;
                        case 5004:
                            this.addSpriteEntry((short) 1427, Color.GOLDENROD, palettes, speciesKey, formKey, renderer);
                            this.addSpriteEntry((short) 1592, Color.FOREST, palettes, speciesKey, formKey, renderer);
                            break;
                        case 5012:
                            this.addSpriteEntry((short) 1430, Color.GOLDENROD, palettes, speciesKey, formKey, renderer);
                            break;
                        case 5013:
                            this.addSpriteEntry((short) 1498, Color.GOLDENROD, palettes, speciesKey, formKey, renderer);
                            break;
                        case 5016:
                            this.addSpriteEntry((short) 1485, Color.GOLDENROD, palettes, speciesKey, formKey, renderer);
                            this.addSpriteEntry((short) 1599, Color.FOREST, palettes, speciesKey, formKey, renderer);
                            break;
                        default:
                            break;
                    }
                }
                this.normalSprites.put(spriteId, normal);
                this.shinySprites.put(spriteId, shiny);
            }
        }
    }

    /**
     * Leaves an existing id untouched; the background color goes only into the normal texture, and
     * the shiny one gets null.
     */
    public final void addSpriteEntry(short spriteId, Color bgColor, Loader palettes, short speciesKey, short formKey, SpriteRenderer renderer) {
        if (!this.normalSprites.containsKey(spriteId)) {
            CachedTexture normal = new CachedTexture(new SpriteTextureSource(palettes, speciesKey, false, formKey, renderer, (byte) 2, bgColor));
            CachedTexture shiny = new CachedTexture(new SpriteTextureSource(palettes, speciesKey, true, formKey, renderer, (byte) 2, null));
            this.normalSprites.put(spriteId, normal);
            this.shinySprites.put(spriteId, shiny);
        }
    }

    public final CachedTexture getSpriteFor(short speciesKey) {
        return this.getSprite(speciesKey, false);
    }

    public final CachedTexture getSprite(short speciesKey, boolean shiny) {
        // Ids below 1, including all negative shorts, return EMPTY without consulting the
        // registry.
        return speciesKey < 1 ? EMPTY : this.resolveSprite(EntryRegistry2.INSTANCE.getOrCreate(speciesKey), shiny);
    }

    public final CachedTexture getSpriteById(short id) {
        return this.resolveSprite(EntryRegistry2.INSTANCE.getOrCreate(id), false);
    }

    public final CachedTexture getSpriteByInfo(Item item) {
        return this.resolveSprite(item, false);
    }

    public final CachedTexture resolveSprite(Item item, boolean shiny) {
        if (item == null) {
            return EMPTY;
        }
        // A miss here returns fallback, not EMPTY, so the item.id lookup runs only when this
        // result is EMPTY itself.
        CachedTexture primary = this.lookupSprite(item.computeLevel(), shiny);
        if (primary != EMPTY) {
            return primary;
        }
        return this.lookupSprite(item.id, shiny);
    }

    public final CachedTexture findSprite(short id) {
        return this.lookupSprite(id, false);
    }

    public final CachedTexture lookupSprite(short id, boolean shiny) {
        EventQueue eventQueue = shiny ? this.shinySprites : this.normalSprites;
        CachedTexture texture = (CachedTexture) eventQueue.get(id);
        return texture == null ? fallback : texture;
    }

    static {
        // EMPTY wraps the blank texture handle; fallback is not set here.
        INSTANCE = new SpriteCache();
        EMPTY = new CachedTexture(app.ui.BlankTexture.EMPTY_HANDLE);
    }
}
