package app.stub;

import app.ui.BytePairPacket;
import app.ui.Config;
import app.ui.ConnectionState;
import app.ui.DialogRequest;
import app.ui.EntityUpdatePacket2;
import app.ui.NamedPacket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the new game's starter choice. "//intro" sends
 * the server dialog (DialogRequest kind 21) whose code 387 opens the intro's three-choice screen
 * (IntroScene), "//intro wheel" the one whose code 152 opens the wheel (SpinWheelActor), on a slot
 * of its own. The screen reports the choice there, 1-based (BytePairPacket), and the chosen
 * starter joins the party's first free slot (EntityUpdatePacket2) and the dex as seen and caught.
 * JUDGEMENT: the screens number their choices' effects and icons c + 3 (i - 1) from the code c, but
 * data/data.pak holds only species 1 and 2, and the client keeps no monster of a species it lacks;
 * so the starters are made up from those two (STARTERS, by choice).
 */
public final class Intro {
    public static final byte INTRO_SLOT = 76, STEP_KIND = 21;
    public static final short INTRO = 387, WHEEL = 152;
    public static final short STARTER_HP = 20;
    public static final short[] STARTERS = {1, 2, 1};

    public final StandInServer server;
    // By character id: the code of the choice screen that is open, until its choice comes back.
    public final Map<Long, Short> open = new ConcurrentHashMap<>();

    public Intro(StandInServer server) {
        this.server = server;
    }

    /** Opens the choice on its command, or takes the choice made; false for any other message. */
    public final boolean answer(GameService game, Class<?> type, ByteBuffer message) throws IOException {
        StandInServer.Character character = game.inWorld();
        if (type == BytePairPacket.class && message.get(message.position()) == INTRO_SLOT && this.open.containsKey(character.id)) {
            message.get();
            this.open.remove(character.id);
            this.choose(game, message.get());
            return true;
        }
        if (type != NamedPacket.class) {
            return false;
        }
        String[] words = GameService.commandOf(message).trim().split("\\s+");
        if (!words[0].equals("//intro") || words.length > 2 || words.length == 2 && !words[1].equals("wheel")) {
            return false;
        }
        short code = words.length == 2 ? WHEEL : INTRO;
        this.open.put(character.id, code);
        // Slot, kind, no text, no speaker, no timeout, no arguments; then the one short argument.
        game.link.send(game.id(ConnectionState.IN_GAME, DialogRequest.class), buffer ->
            buffer.put(INTRO_SLOT).put(STEP_KIND).putInt(0).putLong(-1L).putInt(0).put((byte) 0)
                .put((byte) 1).putShort(code));
        return true;
    }

    /** The chosen starter joins the party's first free slot; with a full party it goes nowhere. */
    public final void choose(GameService game, byte choice) throws IOException {
        if (choice < 1 || choice > STARTERS.length) {
            return;
        }
        StandInServer.Character character = game.inWorld();
        short species = STARTERS[choice - 1];
        long[] party = this.server.inventory.partyOf(character);
        short slot = -1;
        long key = this.server.random.nextLong() & Long.MAX_VALUE;
        synchronized (party) {
            for (short i = (short) (party.length - 1); i >= 0; i--) {
                slot = party[i] == 0 ? i : slot;
            }
            if (slot < 0) {
                return;
            }
            party[slot] = key;
        }
        short place = slot;
        game.link.send(game.id(ConnectionState.IN_GAME, EntityUpdatePacket2.class), buffer -> {
            buffer.put(Config.PARTY.code).put((byte) 0).put((byte) 1);
            int start = buffer.position();
            Battles.writeMonster(buffer, key, character.id, character.name, species, STARTER_HP);
            // Into the party's first free slot, as Inventory places its monsters.
            buffer.putShort(start + 27, place);
        });
        this.server.progress.register(game, Progress.SEEN, species);
        this.server.progress.register(game, Progress.CAUGHT, species);
    }
}
