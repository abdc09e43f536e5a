package app.ui;

import java.util.ArrayList;

import gnu.trove.list.array.TByteArrayList;

/**
 * The record of one battle as the battle-start packet gives it (PacketReader2.readSpriteTable):
 * the team format and the participants, each with its side, its place on the side and two values.
 * The battle reports its outcome here when a round finishes (Battle.finishRound); the record is
 * finished with the first report.
 */
public class MapView {
    /** The record of a battle that the client builds itself (SceneFactory2), with no participants. */
    public static final MapView DEFAULT = new MapView(Kind.FIRST);

    public final Kind settings;
    public final Session session = new Session();
    /** BuildingNode's data of the record: entries still pending, the seat order by column, the compact label form; the code doesn't give who fills them. */
    public final Data data = new Data();

    public MapView(Kind settings) {
        this.settings = settings;
    }

    public final void addEntry(byte side, byte index, int id, int value) {
        session.roster.entries.add(new Entry(side, index, id, value));
    }

    /** Records the outcome: the winning side, the result kind, the rounds played and the seconds taken. */
    public final synchronized void report(byte side, byte kind, int rounds, int seconds) {
        session.winner = side;
        session.resultKind = kind;
        session.rounds = rounds;
        session.seconds = seconds;
        session.finished = true;
    }

    public static final class Data {
        public final ArrayList<Entry> pending = new ArrayList<>();
        public final TByteArrayList indexMap = new TByteArrayList();
        public boolean compact;
        /** BattleGui counts these (text 5085 shows the count + 1); the code doesn't give who fills them. */
        public final ArrayList<Entry> members = new ArrayList<>();
    }

    public static final class Session {
        public final Roster roster = new Roster();
        public volatile boolean finished;
        public byte winner = -1;
        public byte resultKind;
        public int rounds;
        public int seconds;
        /** BattleGui shows the count text when this is above 1; the code doesn't give who sets it. */
        public int chapter;
        public final Options options = new Options();
    }

    /**
     * The session's options as PenaltyAction reads them: with autoAdvance the queue goes on by itself
     * after the result. The code doesn't give who sets it, so the result is held.
     */
    public static final class Options {
        public boolean autoAdvance;
    }

    public static final class Roster {
        public final ArrayList<Entry> entries = new ArrayList<>();

        /** Participants on the given side; the neutral side -128 counts as side 0. */
        public final int countFor(byte side) {
            byte wanted = side == -128 ? 0 : side;
            int count = 0;
            for (Entry entry : entries) {
                if (entry.side == wanted) count++;
            }
            return count;
        }
    }

    public static final class Entry {
        public final byte side;
        public final byte index;
        public final int id;
        public final int value;

        public Entry(byte side, byte index, int id, int value) {
            this.side = side;
            this.index = index;
            this.id = id;
            this.value = value;
        }
    }
}
