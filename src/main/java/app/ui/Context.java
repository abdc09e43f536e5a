package app.ui;

/**
 * Stand-in: the DS data this reads isn't in the program. A DS game's reader (the RomCartridge
 * subclass that RoadBuilder, TransitRoute and RecordList take); no such reader is part of this
 * program (see SettingFlags.load), so nothing creates one. It holds the members those callers use,
 * empty.
 */
public abstract class Context extends RomCartridge {
    /** The road piece definitions and their section tables, by TrackPieceDef.indexOf (RoadBuilder.buildSections). */
    public TrackPieceDef[] pieces = new TrackPieceDef[0];
    public SectionTable[] sectionTables = new SectionTable[0];
    /** The tables a route header's tile info points into (TransitRoute.reset). */
    public final Tables tables = new Tables();

    public Context(Source2 source, boolean arm9Compressed, String... gameIds) {
        super(source, arm9Compressed, gameIds);
    }

    /** The model records by tile kind and index (EffectFactory.createEffect); none is read. */
    public final RecordStore recordStore = new RecordStore();

    /** The texture of a model record (EffectFactory.createEffect); none is read. */
    public TextureLoader3 getTexture(TileKind5 kind, int index) {
        return null;
    }

    public static final class RecordStore {
        public Record getRecord(TileKind5 kind, int index) {
            return null;
        }
    }

    public static final class Record {
        public RecordTable recordTable;
    }

    /** Stand-in: the DS data this reads isn't in the program; the code doesn't give what a dispatcher is. */
    public static final class Tables {
        public Object[] dispatchers = new Object[0];
    }
}
