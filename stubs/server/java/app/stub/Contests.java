package app.stub;

import app.ui.ActorType;
import app.ui.ChannelFormat;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityUpdatePacket2;
import app.ui.GroupDataPacket;
import app.ui.ItemType;
import app.ui.Kind;
import app.ui.Kind4;
import app.ui.LevelLoader2;
import app.ui.ModelMeshData;
import app.ui.MoveEvent;
import app.ui.NamedPacket;
import app.ui.ResultCode;
import app.ui.RuleKind;
import app.ui.ShaderKind;
import app.ui.SyncPacket;
import app.ui.TagType;
import app.ui.ToggleStatePacket;
import app.ui.TokenType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Part of the stand-in server (see StandInServer): contests. The server command "//contest" puts
 * the character's monster (the one Battles hands the party) in a contest against three rivals: the
 * battle start (LevelLoader2) of a contest stage (FLOAT_TAG) with four columns, each a trainer and
 * its one unit, then the contest's kind and stage. Each round the unit is asked for its move
 * (ToggleStatePacket); the move the client sends (MoveEvent) is played (GroupDataPacket), every
 * side's appeal is added up and the standings go out (ModelMeshData: the round, each column's row
 * and place, its appeal). After the last round the result table (GroupDataPacket with the
 * instruction TextPacket reads) and the contest's end (SyncPacket) follow.
 */
public final class Contests {
    public static final int ROUNDS = 3;
    public static final short RIVAL_SPECIES = 2, HP = 20;
    public static final String[] RIVALS = { "Rival A", "Rival B", "Rival C" };

    public final GameService game;
    /** Each column's unit key, trainer key and appeal so far; the round being played (0: no contest). */
    public final long[] units = new long[4];
    public final long[] trainers = new long[4];
    public final short[] appeal = new short[4];
    public volatile int round;

    public Contests(GameService game) {
        this.game = game;
    }

    /** Takes "//contest" and the moves of a running contest; false for any other message. */
    public final boolean answer(Class<?> type, ByteBuffer message) throws IOException {
        if (type == NamedPacket.class && GameService.commandOf(message).equals("//contest")) {
            if (this.round == 0 && this.game.battles.wild == 0) {
                this.start();
            }
            return true;
        }
        if (type != MoveEvent.class || this.round == 0) {
            return false;
        }
        message.get();
        if (message.get() == ShaderKind.MOVE.code) {
            short move = message.getShort();
            this.game.server.inventory.spendPp(this.game, this.units[0], move);
            this.play(move);
        }
        return true;
    }

    public final void start() throws IOException {
        StandInServer.Character character = this.game.inWorld();
        Battles battles = this.game.battles;
        if (battles.monster == 0) {
            battles.monster = this.game.server.random.nextLong() & Long.MAX_VALUE;
            battles.ownHp = Battles.OWN_HP;
            this.send(EntityUpdatePacket2.class, buffer -> {
                buffer.put(Config.PARTY.code);
                buffer.put((byte) 0);
                buffer.put((byte) 1);
                Battles.writeMonster(buffer, battles.monster, character.id, character.name, Battles.OWN_SPECIES, battles.ownHp);
            });
        }
        this.units[0] = battles.monster;
        // JUDGEMENT: as in a battle, the monster starts the contest with full PP.
        this.game.server.inventory.restorePp(this.game, battles.monster);
        this.trainers[0] = character.id;
        for (int i = 1; i < 4; i++) {
            this.units[i] = this.game.server.random.nextLong() & Long.MAX_VALUE;
            this.trainers[i] = this.game.server.random.nextLong() & Long.MAX_VALUE;
        }
        Arrays.fill(this.appeal, (short) 0);
        this.game.battles.closing = 0;
        this.round = 1;
        this.send(LevelLoader2.class, buffer -> {
            // Four columns; the player is on column 0. The header as Battles writes it, on a contest stage.
            Battles.writeHeader(buffer, 4, ActorType.NONE.code, TagType.FLOAT_TAG.code, 0);
            buffer.put(ItemType.ITEM.code);
            buffer.put((byte) 0);
            for (int i = 0; i < 4; i++) {
                buffer.put(ChannelFormat.VARIANT_ZERO.code);
                buffer.put((byte) 6);
                ServerLink.writeString(buffer, i == 0 ? character.name : RIVALS[i - 1]);
                buffer.put((byte) 0);
                buffer.putLong(this.trainers[i]);
                buffer.put((byte) 0);
                buffer.put((byte) 0);
                buffer.put((byte) 0);
                buffer.putShort((short) 0);
                Battles.writeSide(buffer, this.units[i], i == 0 ? Battles.OWN_SPECIES : RIVAL_SPECIES, i == 0 ? battles.ownHp : HP, i == 0 ? Battles.OWN_HP : HP);
                // A contest unit's three contest bytes and the short after them (PacketReader2.readSprite).
                buffer.put(new byte[5]);
            }
            // The contest's kind, the byte after it, the stage.
            buffer.put(Kind4.ZERO.code);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
        });
        System.out.println("game: " + character.name + " enters a contest");
        this.ask();
    }

    /** Asks for the move of the player's unit (slot 0), as Battles does. */
    public final void ask() throws IOException {
        this.send(ToggleStatePacket.class, buffer -> buffer.put((byte) 0x80));
    }

    /**
     * One round: the player's move is shown, then every side's appeal grows and the standings go
     * out; after the last round, the result and the end.
     */
    public final void play(short move) throws IOException {
        this.send(GroupDataPacket.class, buffer -> {
            buffer.putLong(this.units[0]);
            buffer.putShort(move);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
        });
        // JUDGEMENT: the code gives no appeal rule and the stand-in holds no contest data: the
        // player's move earns its power over ten, a rival one to six.
        this.appeal[0] += Battles.POWER / 10;
        for (int i = 1; i < 4; i++) {
            this.appeal[i] += 1 + this.game.server.random.nextInt(6);
        }
        byte[] places = this.places();
        this.send(ModelMeshData.class, buffer -> {
            buffer.put((byte) this.round);
            buffer.put((byte) 4);
            buffer.put(places);
            buffer.put((byte) 4);
            buffer.put(places);
            buffer.put((byte) 4);
            for (short points : this.appeal) {
                buffer.putShort((short) (points * 10));
            }
        });
        if (this.round++ < ROUNDS) {
            this.ask();
            return;
        }
        this.round = 0;
        // The result (TextPacket): a row per column, its points, five condition values (none: the
        // stand-in's monsters have no contest stats) and its place, best first; it goes with the
        // last move, as the client plays every such packet as a move.
        this.send(GroupDataPacket.class, buffer -> {
            buffer.putLong(this.units[0]);
            buffer.putShort(move);
            buffer.put((byte) 0);
            buffer.put((byte) 1);
            buffer.putLong(this.units[0]);
            buffer.putShort((short) 0);
            buffer.put((byte) 1);
            // The instruction (101, no keys): its level and four rows.
            buffer.put((byte) 101);
            buffer.put((byte) 0);
            buffer.put((byte) 0);
            buffer.put((byte) 4);
            for (int i = 0; i < 4; i++) {
                buffer.put((byte) 7);
                buffer.putShort((short) (this.appeal[i] * 10));
                buffer.put(new byte[10]);
                buffer.putShort((short) (4 - places[i]));
            }
        });
        byte winner = 0;
        for (byte i = 0; i < 4; i++) {
            winner = places[i] == 0 ? i : winner;
        }
        System.out.println("game: the contest ends, column " + winner + " wins");
        this.end(winner);
    }

    /** Each column's place (0 is first) by its appeal; a tie goes to the lower column. */
    public final byte[] places() {
        byte[] places = new byte[4];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (this.appeal[j] > this.appeal[i] || this.appeal[j] == this.appeal[i] && j < i) {
                    places[i]++;
                }
            }
        }
        return places;
    }

    /**
     * The contest's end (SyncPacket, as Battles.sync writes it). JUDGEMENT: as Battles finds, the
     * client closes the screen on it only once the result has played and the player has left it
     * (confirmed, or the return button), so it goes out again each second for ten minutes, until
     * another battle, contest or screen starts (Battles.closing, which they clear). Unlike a
     * battle's, a contest's end plays its result (Battle.finishRound) each time it comes while the
     * client is still in the contest: the ends sent again name no side (-1), whose result the
     * client doesn't play (PenaltyAction finds no actor).
     */
    public final void end(byte winner) {
        Battles battles = this.game.battles;
        long key = battles.closing = this.game.server.random.nextLong() | 1;
        Thread closer = new Thread(() -> {
            try {
                for (int i = 0; i < 600 && this.round == 0 && battles.closing == key; i++) {
                    battles.sync(i == 0 ? winner : (byte) -1);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException | IOException e) {
                // The connection ended.
            }
        });
        closer.setDaemon(true);
        closer.start();
    }

    public final void send(Class<?> type, Consumer<ByteBuffer> fill) throws IOException {
        this.game.link.send(this.game.id(ConnectionState.IN_GAME, type), fill);
    }
}
