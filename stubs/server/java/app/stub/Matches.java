package app.stub;

import app.ui.ActorType;
import app.ui.BattleStartPacket;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.EntityUpdatePacket2;
import app.ui.NamedPacket;
import app.ui.ShowDialogMessage;
import app.ui.SizedBytePayload;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer): rental battles and the leaderboard. The server
 * command "//rental" offers a rental team choice (BattleStartPacket, mode 0: the team's id, how
 * many to choose, no options, the rental monsters); the player's choice (SizedBytePayload: the
 * team's id and the chosen monsters' places) puts those monsters in the team collection
 * (Config.ACTIVE, EntityUpdatePacket2; RENTAL_CARDS is a kind the client can't make) and starts a
 * trainer battle with them as the team, that collection its owner (Battles, flag 0x100).
 * JUDGEMENT: the stand-in holds no rental list; its rental monsters are made up, RENTALS of the two
 * species it knows. "//leaders" shows the leaderboard (ShowDialogMessage, the default board): the
 * characters in the world ranked by the battles they won on this server's run, then by the battles
 * fought (Battles.fought), each row the character's name and the date of its newest battle.
 */
public final class Matches {
    /** The rental monsters offered, how many the player chooses, and the team's id the choice comes back with. */
    public static final int RENTALS = 6;
    public static final byte CHOOSE = 3, TEAM = 1;
    /** The leaderboard's kind (PixelFormat2's default, code 2). */
    public static final byte BOARD = 2;

    public final GameService game;
    /** The rental monsters offered last (0 when none is offered). */
    public final long[] offered = new long[RENTALS];

    public Matches(GameService game) {
        this.game = game;
    }

    /** Takes "//rental", "//leaders" and the rental choice; false for a message that is none of these. */
    public final boolean answer(Class<?> type, ByteBuffer message) throws IOException {
        String command = type == NamedPacket.class ? GameService.commandOf(message) : "";
        if (command.equals("//rental")) {
            this.offer();
        } else if (command.equals("//leaders")) {
            this.leaders();
        } else if (type == SizedBytePayload.class && this.offered[0] != 0) {
            this.choose(message);
        } else {
            return false;
        }
        return true;
    }

    /** Offers the rental monsters, new ones each time (BattleStartPacket, mode 0). */
    public final void offer() throws IOException {
        StandInServer.Character character = this.game.inWorld();
        for (int i = 0; i < RENTALS; i++) {
            this.offered[i] = this.game.server.random.nextLong() & Long.MAX_VALUE | 1;
        }
        this.game.link.send(this.game.id(ConnectionState.IN_GAME, BattleStartPacket.class), buffer -> {
            buffer.put((byte) 0).put(TEAM).put(CHOOSE).put((byte) 0);
            buffer.put((byte) RENTALS);
            for (int i = 0; i < RENTALS; i++) {
                Battles.writeMonster(buffer, this.offered[i], character.id, character.name,
                    i % 2 == 0 ? Battles.OWN_SPECIES : Battles.WILD_SPECIES, Battles.OWN_HP);
            }
        });
    }

    /**
     * The choice (SizedBytePayload: the team's id, then the places chosen): CHOOSE different places
     * of the offer make the team and start its battle; any other choice, or a battle already
     * running, is no choice and the offer stands.
     */
    public final void choose(ByteBuffer message) throws IOException {
        byte team = message.get();
        int count = message.get() & 0xFF;
        long[] chosen = new long[count];
        for (int i = 0; i < count; i++) {
            int place = message.get();
            chosen[i] = place >= 0 && place < RENTALS ? this.offered[place] : 0;
        }
        if (team != TEAM || count != CHOOSE || this.game.battles.wild != 0
            || Arrays.stream(chosen).distinct().filter(key -> key != 0).count() != CHOOSE) {
            return;
        }
        Arrays.fill(this.offered, 0);
        // The team goes into the team collection (EntityUpdatePacket2; the first, flags 1 and 4,
        // makes it anew with room for the team), which the battle names as its owner.
        StandInServer.Character character = this.game.inWorld();
        for (int slot = 0; slot < chosen.length; slot++) {
            long key = chosen[slot];
            short place = (short) slot;
            this.game.link.send(this.game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
                buffer.put(Config.ACTIVE.code);
                if (place == 0) {
                    buffer.put((byte) 5).putShort(CHOOSE);
                } else {
                    buffer.put((byte) 0);
                }
                buffer.put((byte) 1);
                int start = buffer.position();
                Battles.writeMonster(buffer, key, character.id, character.name, Battles.OWN_SPECIES, Battles.OWN_HP);
                // The container's code and the slot, after the key, two bytes and the owner's two keys.
                buffer.put(start + 26, Config.ACTIVE.code);
                buffer.putShort(start + 27, place);
            });
        }
        this.game.battles.start(ActorType.STANDARD, chosen, 0x100);
    }

    /** The leaderboard (ShowDialogMessage): its kind, an unread int, the rows (character, won, the date of its newest battle, the character as the team). */
    public final void leaders() throws IOException {
        List<long[]> rows = new ArrayList<>();
        Map<Long, String> names = new HashMap<>();
        for (GameService other : this.game.server.games) {
            StandInServer.Character character = other.inWorld();
            if (character != null) {
                long won = other.battles.fought.stream().filter(fought -> fought.name.endsWith(": won")).count();
                // JUDGEMENT: the row's date is its character's newest battle (now, for one who fought none).
                long last = other.battles.fought.isEmpty() ? System.currentTimeMillis() : other.battles.fought.get(0).when;
                rows.add(new long[] {character.id, won, other.battles.fought.size(), last / 1000L});
                names.put(character.id, character.name);
            }
        }
        rows.sort(Comparator.<long[]>comparingLong(row -> -row[1]).thenComparingLong(row -> -row[2]));
        this.game.link.send(this.game.id(ConnectionState.IN_GAME, ShowDialogMessage.class), buffer -> {
            buffer.put(BOARD);
            buffer.putInt(0);
            buffer.putInt(rows.size());
            for (long[] row : rows) {
                buffer.putLong(row[0]);
                buffer.putInt((int) row[1]);
                buffer.putInt((int) row[3]);
                // The team, one member on the default board: the character (SchemaReader.readAttributes:
                // its name, slot, level, flags, no levels and four empty slots).
                buffer.put((byte) 1);
                ServerLink.writeString(buffer, names.get(row[0]));
                buffer.put((byte) 0).putInt(0).put((byte) 0).put((byte) 0);
                for (int slot = 0; slot < 4; slot++) {
                    buffer.putShort((short) -1);
                }
            }
        });
    }
}
