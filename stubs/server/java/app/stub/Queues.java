package app.stub;

import app.ui.BuildingStatePacket;
import app.ui.CommandType;
import app.ui.ConnectionState;
import app.ui.IgnoredMessage;
import app.ui.KeyListWriter;
import app.ui.ModeSwitchAction;
import app.ui.NotificationRequest;
import app.ui.SkillType;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Part of the stand-in server (see StandInServer): the matchmaking queue of the HUD's matchmaking
 * menu (its entries 5500 and 9150 send NotificationRequest, false and true). The server asks for
 * the player's match languages first (ModeSwitchAction, with the queue's mode); the client sends
 * them (KeyListWriter), from its settings or from the language frame it opens, and is queued: the
 * queue's popup opens (BuildingStatePacket, an opening kind, with the mode), counting the time
 * waited. Leaving the queue from the popup (IgnoredMessage) closes it (a closing kind).
 * JUDGEMENT: the code doesn't say which modes the two entries ask for: false asks FIRST, true
 * SECOND. A request while queued is not answered; the stand-in finds no opponent, so the player
 * waits until leaving.
 */
public final class Queues {
    public final GameService game;
    /** The mode asked for, then queued in (null when neither). */
    public SkillType asked, queued;

    public Queues(GameService game) {
        this.game = game;
    }

    /** Takes the queue's request, the languages and the leave; false for a message that is none of these. */
    public final boolean answer(Class<?> type, ByteBuffer message) throws IOException {
        if (type == NotificationRequest.class) {
            if (this.queued == null) {
                this.asked = message.get() == 1 ? SkillType.SECOND : SkillType.FIRST;
                SkillType mode = this.asked;
                this.game.link.send(this.game.id(ConnectionState.IN_GAME, ModeSwitchAction.class), buffer -> buffer.put(mode.code));
            }
        } else if (type == KeyListWriter.class) {
            if (this.asked != null && this.queued == null && message.get() > 0) {
                this.queued = this.asked;
                this.send(CommandType.KIND_0, this.queued);
            }
        } else if (type == IgnoredMessage.class) {
            if (this.queued != null) {
                this.send(CommandType.KIND_2, this.queued);
                this.queued = this.asked = null;
            }
        } else {
            return false;
        }
        return true;
    }

    /** The popup's command: an opening kind carries the mode; a closing one the mode and no item (0). */
    public final void send(CommandType kind, SkillType mode) throws IOException {
        this.game.link.send(this.game.id(ConnectionState.IN_GAME, BuildingStatePacket.class), buffer -> {
            buffer.put(kind.code).put(mode.code);
            if (kind != CommandType.KIND_0) {
                buffer.putShort((short) 0);
            }
        });
    }
}
