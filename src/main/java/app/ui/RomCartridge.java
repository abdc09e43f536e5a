/*
 * Opens a game image, accepts it only if its header's short version matches one of the given game
 * ids, maps the file read-only and builds a single file index that every index accessor returns.
 * Subclasses supply the version byte, tile set, entries, units, banks, chunk, renderer and state
 * hooks. onRomLoaded runs as the constructor's last step, after the buffer, directories and index
 * exist but before subclass field initializers run. Buffers go out as little-endian duplicates, so
 * callers moving positions never disturb the shared ones.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.channels.FileChannel;

public abstract class RomCartridge {

    public static final Logger2 LOG = LogFactory.getLogger(RomCartridge.class);

    public final Source2 source;
    public final ByteBuffer rawBuffer;
    public final GraphicsFileHeader header;
    public final ArchiveIndex memoryBus;
    /** The file index under the loaders' names (SpriteCache, SpriteCache2, ImageBank, TrackBank, ResourceLoader). */
    public final ArchiveIndex store, assets, archive, resources;
    public TextArchive defaultPort;
    public TextArchive altPort;
    public PackHeader tileSet;
    public AudioSystem audio;
    public SysState sysState;
    public MapLayers[] sprites;
    public Packet[] objects;

    public ByteBuffer decodedBuffer = null;
    public final boolean compressed;
    public String romTitle = null;

    public RomCartridge(Source2 source, boolean arm9Compressed, String... gameIds) {
        this.source = source;
        this.compressed = arm9Compressed;
        this.header = new GraphicsFileHeader(source);

        // One match among gameIds is enough; with no ids at all every image is rejected.
        boolean validGame = false;
        for (String s : gameIds) {
            if (header.shortVersion.equals(s)) {
                validGame = true;
            }
        }
        if (!validGame) {
            throw new GameException2(new String(header.signature.getBytes(), StandardCharsets.US_ASCII).concat(" is not currently a supported rom type."));
        }

        // rawBuffer is assigned before loadDirectories receives this, and the index is built only
        // after the directories load.
        this.rawBuffer = source.map(FileChannel.MapMode.READ_ONLY);
        this.header.loadDirectories(this);

        this.memoryBus = new ArchiveIndex(this);
        // All four loader names alias the same index, so one object serves every caller.
        this.store = this.assets = this.archive = this.resources = this.memoryBus;

        LOG.info("Loaded DS ROM {} ({} v{})", header.titleName.trim(), header.signature, header.flags);

        onRomLoaded();
    }

    /** The cartridge's file index under PuzzleScreen's and BoardScreen2's names. */
    public final ArchiveIndex getRoot() {
        return this.memoryBus;
    }

    public final ArchiveIndex getFileSystem() {
        return this.memoryBus;
    }

    /** TerrainData's name for the file index. */
    public final ArchiveIndex resources() {
        return this.memoryBus;
    }

    public abstract byte getMapperType();

    /** ModelDataReader's name for the game version byte. */
    public final byte readVersion() {
        return getMapperType();
    }

    /** PlayerMarker's name for the game version byte (it names versions 0 to 9 and 10, custom). */
    public final byte getIndex() {
        return getMapperType();
    }

    // Getters & lifecycle
    public final ByteBuffer getRawBuffer() {
        // A duplicate shares the bytes but has its own position and limit, and starts big-endian,
        // so the order is set on each call.
        return rawBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public final ByteBuffer getDecodedBuffer() {
        if (decodedBuffer == null) {
            ByteBuffer buf = rawBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            // The region starts at recordCount and spans tableOffset bytes: with recordCount
            // 0x4000 and tableOffset 0x1000 the slice covers 0x4000 to 0x5000.
            buf.position(header.recordCount);
            buf.limit(header.tableOffset + header.recordCount);
            ByteBuffer slice = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
            // The compressed region is copied out, decompressed, and the result wrapped in place
            // of the slice, so the cached buffer may be longer than the raw region.
            if (compressed) {
                byte[] tmpData = new byte[slice.remaining()];
                slice.get(tmpData);
                byte[] decompressed = BlzCodec.decompressBlz(tmpData);
                slice = ByteBuffer.wrap(decompressed).order(ByteOrder.LITTLE_ENDIAN);
            }
            slice.position(0);
            decodedBuffer = slice;
        }
        // The decoded buffer is built once and cached; later calls only duplicate it.
        return decodedBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public abstract void resetState();

    public abstract void onRomLoaded();

    // isJapanese
    public final boolean isJapanese() {
        // The region is read from the signature's last letter, as in getLanguageCode.
        return this.header.signature.endsWith("J");
    }

    // isKorean
    public final boolean isKorean() {
        return this.header.signature.endsWith("K");
    }

    /**
     * Stand-in: the DS data this reads isn't in the program. A cutscene's texture set by id
     * (ClimaxDemoScreen reads entries 0 to 11): each is the blank default texture.
     */
    public final CachedTexture[] loadTextures(short id) {
        CachedTexture[] textures = new CachedTexture[12];
        java.util.Arrays.fill(textures, CachedTexture.DEFAULT);
        return textures;
    }

    public final ArchiveIndex getMemoryBus() {
        return this.memoryBus;
    }

    // Getters

    public final GraphicsFileHeader getHeader() {
        return this.header;
    }

    public final Source2 getSource() {
        return this.source;
    }

    /**
     * Only SECONDARY selects altPort; any other value, null included, gives defaultPort.
     */
    public final TextArchive portFor(ServerMessages port) {
        if (port == ServerMessages.SECONDARY) {
            return altPort;
        }
        return defaultPort;
    }

    // getTileSet
    public final PackHeader getTileSet() {
        // initTileSet must assign tileSet; if it leaves it null, each call runs it again and
        // returns null.
        if (tileSet == null) {
            initTileSet();
        }
        return tileSet;
    }

    public abstract void initTileSet();

    // getLanguageCode
    public String getLanguageCode() {
        // An empty signature throws here; any letter not listed falls through to English.
        char last = header.signature.charAt(header.signature.length() - 1);
        switch (last) {
            case 'D': return "de";
            case 'S': return "es";
            case 'F': return "fr";
            case 'I': return "it";
            case 'J': return "ja";
            case 'K': return "ko";
            case 'C': return "zh";
        }
        return "en";
    }

    public abstract TextureLoader3 readEntry(EntryKey handle, int flags);

    public abstract UnitInfo findUnit(short id);

    /** The chunk that holds the torn world's spawn table (SpawnTable); each game's reader gives its own. */
    public abstract Chunk getChunk();

    public final SysState getSysState() {
        return sysState;
    }

    public abstract Cell3 getBank(int id);

    // getSprite
    public final MapLayers getSprite(int id) {
        // Only the upper bound is checked: a negative id throws, and sprites must be set before
        // the first call.
        if (id >= sprites.length) {
            return null;
        }
        return sprites[id];
    }

    // getObject
    public final Packet getObject(int index) {
        if (index >= objects.length) {
            return null;
        }
        Packet object = objects[index];
        // prepare runs on every fetch of the same shared packet, not only the first.
        object.prepare();
        return object;
    }

    public abstract ChildHolder getRenderer();

    public final Chunk getSaveRegion() {
        // Reads directory slot 9 of the header's primary directory on each call; nothing is
        // cached.
        return this.header.primaryDirectory[9];
    }
}
