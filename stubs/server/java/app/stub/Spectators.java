package app.stub;

import app.ui.ConnectionState;
import app.ui.GroupDataPacket;
import app.ui.LevelLoader2;
import app.ui.TimestampWriter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Part of the stand-in server (see StandInServer): battles watched by other players. The client's
 * /spectate sends the key of the player to watch (TimestampWriter). JUDGEMENT: the harness runs one
 * session, so the battle to watch is one that the stand-in plays itself: its own player (the trade
 * partner's name) stands in the world, is shown to each player who enters, and fights wild battles
 * one after another with the rules of Battles, a turn every TURN_MILLIS. A request for its key
 * hands the watcher the battle as it stands (LevelLoader2 with the watched flag), then each move as
 * it is played (GroupDataPacket) and the end (SyncPacket, sent on until the watcher's screen has
 * gone, as Battles does for its own). A request for a player in no battle the stand-in plays goes
 * unanswered.
 */
public final class Spectators {
    /** The header flag of a battle start that the client only watches (LevelLoader2: Battle.spectator). */
    public static final int WATCHED = 0x4;
    public static final long TURN_MILLIS = 2000;

    public final StandInServer server;
    /** The stand-in's own player, away from where the others start. */
    public final StandInServer.Character player;
    /** Its monster, and the wild one of the battle running (0 before the first: a battle ends as the next begins). */
    public long monster, wild;
    public short ownHp, wildHp;
    /** The links that watch the battle running. */
    public final List<GameService> watchers = new CopyOnWriteArrayList<>();
    public Thread playing;

    public Spectators(StandInServer server) {
        this.server = server;
        // (The server's random isn't made yet.)
        this.player = new StandInServer.Character(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE, Trades.PARTNER, null);
        this.player.x = 12;
        this.player.y = 12;
    }

    /** On entering the world: the stand-in's player is shown, and starts playing with the first who enters. */
    public final synchronized void enter(GameService game) throws IOException {
        if (this.playing == null) {
            this.playing = new Thread(this::play, "spectated-battles");
            this.playing.setDaemon(true);
            this.playing.start();
        }
        game.spawn(game, this.player);
    }

    /** A request to watch (TimestampWriter: the player's key); false for a message that is none. */
    public final synchronized boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        if (type != TimestampWriter.class) {
            return false;
        }
        if (message.getLong() == this.player.id && this.wild != 0 && !this.watchers.contains(game)) {
            // The end of a battle that the watcher saw before closes no more screens.
            game.battles.closing = 0;
            this.watchers.add(game);
            game.link.send(game.id(ConnectionState.IN_GAME, LevelLoader2.class), buffer ->
                Battles.writeStart(buffer, WATCHED, this.player, this.monster, this.ownHp, this.wild, this.wildHp));
        }
        return true;
    }

    /** The stand-in's player's battles, a turn every TURN_MILLIS. */
    public final void play() {
        this.begin();
        try {
            while (true) {
                Thread.sleep(TURN_MILLIS);
                this.turn();
            }
        } catch (InterruptedException e) {
            // The server stops.
        }
    }

    /** A new wild battle, the player's monster whole (as Battles has it). */
    public final synchronized void begin() {
        if (this.monster == 0) {
            this.monster = this.server.random.nextLong() & Long.MAX_VALUE;
        }
        this.wild = this.server.random.nextLong() & Long.MAX_VALUE;
        this.ownHp = Battles.OWN_HP;
        this.wildHp = Battles.WILD_HP;
    }

    /**
     * One turn, as Battles plays it: the player's monster first, then the wild one if it still
     * stands; the watchers see each move. When a side has no HP left the watchers see the end, and
     * watch no more, and the next battle begins.
     */
    public final synchronized void turn() {
        this.wildHp = Battles.afterHit(this.wildHp);
        this.show(this.monster, this.wild, this.wildHp);
        if (this.wildHp > 0) {
            this.ownHp = Battles.afterHit(this.ownHp);
            this.show(this.wild, this.monster, this.ownHp);
        }
        if (this.wildHp > 0 && this.ownHp > 0) {
            return;
        }
        byte winner = (byte) (this.ownHp > 0 ? 0 : 1);
        for (GameService watcher : this.watchers) {
            try {
                watcher.battles.sync(winner);
                watcher.battles.close(this.wild, winner);
            } catch (IOException e) {
                // The watcher left.
            }
        }
        this.watchers.clear();
        this.begin();
    }

    /** A move shown to each watcher (GroupDataPacket); a watcher whose link ended watches no more. */
    public final void show(long user, long target, short left) {
        for (GameService watcher : this.watchers) {
            try {
                watcher.link.send(watcher.id(ConnectionState.IN_GAME, GroupDataPacket.class), buffer -> Battles.writeHit(buffer, user, Battles.MOVE, target, left));
            } catch (IOException e) {
                this.watchers.remove(watcher);
            }
        }
    }
}
