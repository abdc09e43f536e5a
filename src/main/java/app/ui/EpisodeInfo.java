package app.ui;

import java.util.HashMap;

/**
 * A tournament: its head (SchemaReader.readRoutine), its entrants (points, filled by
 * ObjectTableLoader), its matches (pages, built by EntryLoader), the shares and the standings
 * (cache, WorldDataLoader). The client keeps the open one as GameClient.activeTrade; the stats
 * window and the tournament list show it.
 */
public final class EpisodeInfo {
    public final CacheKey2 owner;
    public final byte episode;
    public final byte kind;
    public final String name;
    /** The bracket size: entrants, so pageCount - 1 matches. */
    public final short pageCount;
    public final short count;
    public final TextStyle2 environment;
    public final long airDate;
    public final byte season;
    public final boolean flagged;
    public final boolean done;
    public ListenerHolder[] shares = new ListenerHolder[0];
    public final HashMap<Integer, ItemStats> cache = new HashMap<>();
    /** The entrants by place; EntryLoader reads them on the connection's thread, ObjectTableLoader fills them. */
    public SlotOption[] points;
    public ActionSlot[] pages = new ActionSlot[0];

    public EpisodeInfo(CacheKey2 owner, byte mode, byte ruleset, String name, short sessionDur, short romLength,
            short kindId, TextStyle2 style, long eventFlags, byte encTable, int rewardId, byte difficulty,
            boolean requireReplay, boolean enabled) {
        this.owner = owner;
        this.episode = mode;
        this.kind = ruleset;
        this.name = name;
        this.pageCount = sessionDur;
        this.count = romLength;
        this.environment = style;
        this.airDate = eventFlags;
        this.season = encTable;
        this.flagged = requireReplay;
        this.done = enabled;
        this.points = new SlotOption[Math.max(0, sessionDur)];
    }

    /**
     * The round of match index in a bracket of pageCount entrants: round 0 holds the first
     * pageCount / 2 matches, each later round half as many (8 entrants: 0-3, 4-5, 6).
     */
    public static short floorLog(short index, short pageCount) {
        short round = 0;
        for (int start = 0, half = pageCount / 2; half > 0 && start + half <= index; start += half, half /= 2) {
            round++;
        }
        return round;
    }

    public final ActionSlot getPage(short index) {
        return index >= 0 && index < pages.length ? pages[index] : null;
    }

    public final void setCache(ItemStats[] entries) {
        cache.clear();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null) {
                cache.put(i, entries[i]);
            }
        }
    }

    public final String describe() {
        return name;
    }

    public final String getCode() {
        return name;
    }

    /** Entrants so far against the bracket size, e.g. "5 / 8". */
    public final String getCountLabel() {
        return count + " / " + pageCount;
    }
}
