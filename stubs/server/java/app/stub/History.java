package app.stub;

import app.ui.ActorType;
import app.ui.ConnectionState;
import app.ui.EntryLoader;
import app.ui.ItemUpdateMessage;
import app.ui.WorldDataLoader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in server (see StandInServer): the battle history of the stats window (menu
 * 1128). The window asks for a page of it (FlagBlock: its request's sequence byte, summary or
 * detail, the page); the answer (ItemUpdateMessage: the sequence, the tab, the page, the count)
 * lists the battles the character fought on this link (Battles.end keeps them), newest first, ten
 * a page, each as the stats window reads a history row: a tournament of two entrants and its one
 * match (SchemaReader.readRoutine). A row's click asks for its battle's match (LongWriter2),
 * answered with WorldDataLoader, then EntryLoader: a match with its recording, flags 2, and the
 * battle's key, which the window opens in a tab with its replay button (LongIdWriter, answered by
 * Battles.replay).
 */
public final class History {
    /** History rows a page (the stats window's pager, HeaderWriter). */
    public static final int PAGE = 10;

    /** A battle fought: its key (its recording's), what it was and how it ended, and when (epoch milliseconds). */
    public static final class Fought {
        public final long key;
        public final String name;
        public final ActorType rules;
        public final long when;

        public Fought(long key, String name, ActorType rules, long when) {
            this.key = key;
            this.name = name;
            this.rules = rules;
            this.when = when;
        }
    }

    private History() {
    }

    /** The page of the history that FlagBlock asks for, for the summary tab or the detail tab. */
    public static void send(GameService game, ByteBuffer message) throws IOException {
        byte sequence = message.get();
        boolean detailed = message.get() == 1;
        short page = message.getShort();
        List<Fought> fought = new ArrayList<>(game.battles.fought);
        int from = Math.min(fought.size(), Math.max(0, page) * PAGE);
        List<Fought> rows = fought.subList(from, Math.min(fought.size(), from + PAGE));
        game.link.send(game.id(ConnectionState.IN_GAME, ItemUpdateMessage.class), buffer -> {
            buffer.put(sequence);
            buffer.put((byte) (detailed ? 1 : 0));
            buffer.putShort(page);
            buffer.putInt(fought.size());
            buffer.put((byte) rows.size());
            for (Fought row : rows) {
                writeRoutine(buffer, row);
            }
        });
    }

    /** The battle a history row asks for by its key (LongWriter2, EpisodeSelectAction), if it was fought on this link. */
    public static void detail(GameService game, long key) throws IOException {
        for (Fought fought : game.battles.fought) {
            if (fought.key == key) {
                detail(game, fought);
                return;
            }
        }
    }

    /** A battle's tournament, with no shares and no standings, then its one match. */
    public static void detail(GameService game, Fought fought) throws IOException {
        game.link.send(game.id(ConnectionState.IN_GAME, WorldDataLoader.class), buffer -> {
            writeRoutine(buffer, fought);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
        });
        game.link.send(game.id(ConnectionState.IN_GAME, EntryLoader.class), buffer -> {
            buffer.putShort((short) 1);
            buffer.putShort((short) 0);
            buffer.put((byte) 2);
            buffer.putLong(fought.key);
            // Neither side's entrant is given (-1).
            buffer.putShort((short) -1);
            buffer.putShort((short) -1);
        });
    }

    /**
     * A battle as a tournament's head (SchemaReader.readRoutine): its key, the first kind and
     * ruleset, its name, two entrants and one match played, no routine kind (the default style), the
     * battle's rules, when, season 0, no reward or difficulty, not flagged, done.
     */
    public static void writeRoutine(ByteBuffer buffer, Fought fought) {
        buffer.putLong(fought.key);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        ServerLink.writeString(buffer, fought.name);
        buffer.putShort((short) 2);
        buffer.putShort((short) 1);
        buffer.putShort((short) -1);
        buffer.put(fought.rules.code);
        buffer.putLong(fought.when);
        buffer.put((byte) 0);
        buffer.putInt(0);
        buffer.put((byte) 0);
        buffer.put((byte) 0);
        buffer.put((byte) 1);
        buffer.put((byte) 0);
    }
}
