package app.ui;

import com.badlogic.gdx.Files.FileType;

/**
 * The game data built from the cartridge images that the client.roms.* settings name
 * (GameGlobals.currentLevel). An empty path leaves its image out; a file that is not a supported
 * image throws from its reader, and the launcher then shows the failure.
 */
public final class SettingFlags {
    public static final Logger2 LOG = LogFactory.getLogger(SettingFlags.class);

    /** True when every image the client plays from is there (both GBA images). */
    public boolean complete;
    /** client.roms.fr, client.roms.em. */
    public GbaRom primaryRom;
    public GbaRom secondaryRom;
    /** client.roms.nds, client.roms.nds2: the DS cartridges, read by their game's reader. */
    public RomCartridge primaryArchive;
    public RomCartridge secondaryArchive;
    public RomCartridge cartridge;
    /** The kinds (isSupported's numbering) whose image is loaded; ClientInfoEncoder sends one bit each. */
    public byte[] bits = new byte[0];

    // Stand-in: the DS data these read isn't in the program (no DS game reader is part of it), so
    // the level's atlases, definitions and caches below stay empty and answer blank.
    public NpcAtlas npcAtlas = new NpcAtlas();
    public ObjectAtlas objectAtlas = new ObjectAtlas();
    public DefTable<SpriteDef> spriteDefs = new DefTable<>(SpriteDef.NONE);
    /** ItemActor's held-item definitions. */
    public DefTable<SpriteDef> tileDefs = spriteDefs;
    public DefTable<MonsterDefinition> monsterDefinitions = new DefTable<>(new MonsterDefinition());
    public FrameCache frameCache = new FrameCache();
    public CacheState cacheState = new CacheState();
    /** The DS game reader that EffectFactory takes model records from: none (see load). */
    public Context context;
    public Resources resources = new Resources();
    public SoundPacks packs = new SoundPacks();
    /** The level's particle effect file (HallOfFameScreen); none ships, so ParticleBatch gives an empty effect. */
    public String particleData = "effects/level.p3d";
    /** The world's scene scale (AbstractWorldRenderer); the code doesn't give it, 1 is the plainest. */
    public float scale = 1f;
    /** A spawn that is under way (HeldItemRenderer flips some sprites meanwhile); nothing sets it. */
    public Object pendingSpawn;

    /**
     * Stand-in: the DS data this reads isn't in the program. The level's text table, which
     * DialogRequest reads its BRAILLE strings from; it stays empty.
     */
    public final LevelData data = new LevelData();
    /** The level's tile sheet that XmasHuntEvent takes its icon from (stand-in, see TileSheet). */
    public final TileSheet tiles = new TileSheet();

    /**
     * Stand-in: the DS data this reads isn't in the program. The level's tile sheet: every tile
     * answers the blank default texture.
     */
    public static final class TileSheet {
        public Entry getTile(int index) {
            return new Entry(index);
        }

        /** One tile of the sheet. */
        public static final class Entry {
            public final int index;

            public Entry(int index) {
                this.index = index;
            }

            /** The tile's texture in a palette and flip; blank, as the sheet's pixels aren't here. */
            public CachedTexture createTexture(int palette, byte flip) {
                return CachedTexture.DEFAULT;
            }
        }
    }

    public static final class LevelData {
        public final java.nio.ByteBuffer strings = java.nio.ByteBuffer.allocate(0);
    }

    /** The DS cartridge's routes (SeasonOverrideCommand re-links them on a season change); stand-in: none is read. */
    public final RouteNetwork routeNetwork = new RouteNetwork();

    public static final class RouteNetwork {
        public final com.badlogic.gdx.utils.Array<TransitRoute> routes = new com.badlogic.gdx.utils.Array<>(true, 0, TransitRoute.class);
    }

    /**
     * The DS berry tree frames SpriteRenderer3 draws (row 64: the two sprouting frames; a row per
     * berry: six growth frames). Stand-in: the DS data this reads isn't in the program, so colorSet
     * stays null and the trees fall back to the GBA frames or the tile registry.
     */
    public static final class BerryFrames {
        public CachedTexture[][] tiles;
    }

    public BerryFrames colorSet;

    /** The level's battle backdrops (BattleScene). */
    public static final class Resources {
        public AnimationAtlas atlas;

        /** Stand-in: the DS data this reads isn't in the program; there is no model archive to read (EffectPanel). */
        public Loader getLoader() {
            return null;
        }
    }

    /** The sound bank of a kind 2 to 4 (isSupported's numbering), or null: no DS sound bank is read. */
    public SoundBank getBank(byte kind) {
        return null;
    }

    /** Reads the images that the settings name. */
    public static SettingFlags load() {
        RomRegistry.loadRoms();
        SettingFlags level = new SettingFlags();
        level.primaryRom = openGba(GameConfig.romFrPath);
        level.secondaryRom = openGba(GameConfig.romEmPath);
        for (String path : new String[] {GameConfig.romNdsPath, GameConfig.romNds2Path, GameConfig.romNds3Path}) {
            if (!path.isEmpty()) {
                // No DS game reader (a RomCartridge subclass) is part of this program.
                LOG.warn("No reader for the DS image {}; it is left out", path);
            }
        }
        // No cartridge here gives the sprites that SpriteCache.loadSprites reads: each id answers
        // the blank placeholder (missing art).
        SpriteCache.fallback = SpriteCache.EMPTY;
        // Nothing in the program runs a cartridge's table load (GbaRom.loadTables, which fills the
        // town map's places by the cartridge's revision). JUDGEMENT: with none, the program's own
        // rows of revision 0 are the town map's places (QuestWindow).
        RecordTables.populate((byte) 0);
        level.complete = level.primaryRom != null && level.secondaryRom != null;
        java.io.ByteArrayOutputStream kinds = new java.io.ByteArrayOutputStream();
        for (byte kind = 0; kind <= 4; kind++) {
            if (level.isSupported(kind)) {
                kinds.write(kind);
            }
        }
        level.bits = kinds.toByteArray();
        return level;
    }

    /**
     * Whether the image that a sound or text kind plays from is loaded: 0 and 1 are the GBA games,
     * 2 to 4 the DS cartridges (as TextArchive numbers them).
     */
    public boolean isSupported(byte kind) {
        switch (kind) {
            case 0: return primaryRom != null;
            case 1: return secondaryRom != null;
            case 2: return primaryArchive != null;
            case 3: return secondaryArchive != null;
            case 4: return cartridge != null;
            default: return false;
        }
    }

    public boolean isEnabled(byte kind) {
        return isSupported(kind);
    }

    /** The DS cartridge that a kind 2 to 4 plays from (isSupported's numbering), or null. */
    public RomCartridge cartridgeFor(byte kind) {
        switch (kind) {
            case 2: return primaryArchive;
            case 3: return secondaryArchive;
            case 4: return cartridge;
            default: return null;
        }
    }

    public static GbaRom openGba(String path) {
        return path.isEmpty() ? null : new GbaRom(new RomSource(path, FileType.Absolute));
    }
}
