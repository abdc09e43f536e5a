package app.stub;

import app.ui.ClientInfoEncoder;
import app.ui.ConnectionState;
import app.ui.HandlerIds;
import app.ui.LoginHandler;
import app.ui.LongFieldWriter;
import app.ui.PacketRegistry;
import app.ui.SessionStartup;
import app.ui.StatusPacketWriter;
import app.ui.UnitRegistry;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Base64;

/**
 * Part of the stand-in server (see StandInServer): the game server, as far as the way in. It
 * takes the game login (ClientInfoEncoder) with the session key that its login server handed out,
 * accepts it (LoginHandler), sends the account's characters (UnitRegistry), and marks the
 * character the client chooses (LongFieldWriter) as being in the world (SessionStartup).
 */
public final class GameService {
    // Character slots of an account, as LoginHandler gives them to the client.
    public static final int SLOTS = 6;

    public final StandInServer server;
    public final ServerLink link;
    public ConnectionState state = ConnectionState.CONNECTED;
    public StandInServer.Account account;
    public byte[] chatToken;

    public GameService(StandInServer server, ServerLink link) {
        this.server = server;
        this.link = link;
    }

    public final void run() throws Exception {
        if (!this.link.handshake()) {
            return;
        }
        try {
            while (true) {
                ByteBuffer message = this.link.readMessage();
                if (message == null) {
                    return;
                }
                int id = message.get() & 0xFF;
                Class<?> type = Ids.classOf(HandlerIds.IDS, id);
                if (type == ClientInfoEncoder.class && this.state == ConnectionState.CONNECTED) {
                    if (!this.logIn(message)) {
                        return;
                    }
                } else if (type == LongFieldWriter.class && this.state == ConnectionState.AUTHED) {
                    this.choose(message.getLong());
                } else if (type != StatusPacketWriter.class) {
                    System.out.println("game: no answer to message " + id + " (" + type + ") in " + this.state);
                }
            }
        } finally {
            if (this.account != null) {
                this.server.whereabouts.remove(this.account.name);
            }
            if (this.chatToken != null) {
                this.server.chatTokens.remove(Base64.getEncoder().encodeToString(this.chatToken));
            }
        }
    }

    public final int id(ConnectionState state, Class<?> type) {
        return Ids.idOf(PacketRegistry.INSTANCE.handlersByState, state, type);
    }

    /** Takes the game login; only a session key that the login server handed out lets it in, once. */
    public final boolean logIn(ByteBuffer message) throws IOException {
        StandInServer.Account found = null;
        if (message.get() == 0) {
            int serverId = message.getInt();
            byte[] key = ServerLink.readBytes(message);
            if (serverId == this.server.serverId) {
                found = this.server.transfers.remove(Base64.getEncoder().encodeToString(key));
            }
        }
        StandInServer.Account account = found;
        int loginId = this.id(ConnectionState.CONNECTED, LoginHandler.class);
        if (account == null) {
            this.link.send(loginId, buffer -> buffer.put((byte) 0));
            return false;
        }
        this.account = account;
        long seconds = System.currentTimeMillis() / 1000L;
        this.link.send(loginId, buffer -> {
            buffer.put((byte) 1);
            buffer.putLong(account.id);
            buffer.put((byte) 0);
            buffer.putInt(1);
            buffer.putInt(SLOTS);
            buffer.putInt(SLOTS);
            // The game clock: seconds since this server started, and the server's epoch seconds.
            buffer.putInt((int) (seconds - this.server.startMillis / 1000L));
            buffer.putInt((int) seconds);
        });
        this.state = ConnectionState.AUTHED;
        System.out.println("game: " + account.name + " is in, " + account.characters.size() + " characters");
        this.link.send(this.id(ConnectionState.AUTHED, UnitRegistry.class), buffer -> {
            buffer.put((byte) account.characters.size());
            for (StandInServer.Character character : account.characters) {
                writeCharacter(buffer, character);
            }
        });
        return true;
    }

    /** Marks the account's character as in the world; a character of another account is refused. */
    public final void choose(long characterId) throws IOException {
        StandInServer.Character chosen = null;
        for (StandInServer.Character character : this.account.characters) {
            if (character.id == characterId) {
                chosen = character;
            }
        }
        if (chosen != null) {
            this.server.whereabouts.put(this.account.name, chosen);
            // The token that lets this account into the chat server. ArrayUpdatePacket hands it to
            // the client, which takes it only in the world (READY, IN_GAME): the world entry sends it.
            this.chatToken = this.server.randomBytes(16);
            this.server.chatTokens.put(Base64.getEncoder().encodeToString(this.chatToken), this.account);
            System.out.println("game: " + this.account.name + " plays " + chosen.name);
        }
        boolean ok = chosen != null;
        this.link.send(this.id(ConnectionState.AUTHED, SessionStartup.class), buffer -> {
            buffer.putLong(characterId);
            buffer.put((byte) (ok ? 1 : 0));
        });
    }

    /**
     * One character as SchemaReader.readTableBody reads it: the table head (id, two names and the
     * fixed fields, all zero here), an empty slot map, no overrides, no stats and no party.
     */
    public static void writeCharacter(ByteBuffer buffer, StandInServer.Character character) {
        buffer.putLong(character.id);
        // The client takes the first string as the character's name (the one its select screen shows).
        ServerLink.writeString(buffer, character.name);
        ServerLink.writeString(buffer, character.account.name);
        // From the table id to the kind code: 80 bytes of fixed fields.
        buffer.put(new byte[80]);
        // No action codes.
        buffer.put((byte) 0);
        // Slot map: rank and an empty mask; then an empty override mask.
        buffer.put((byte) 0);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        // No stats block and no party members.
        buffer.put((byte) 0);
        buffer.put((byte) 0);
    }
}
