package app.stub;

import app.ui.AuthStage;
import app.ui.AuthState;
import app.ui.AuthType;
import app.ui.ClassIdRegistry;
import app.ui.ConnectedMessage;
import app.ui.EmptyPayloadWriter;
import app.ui.MessageDecoder;
import app.ui.NamedEntryAction;
import app.ui.PacketHandlerRegistry;
import app.ui.PasswordHasher;
import app.ui.StringPayload;
import app.ui.TextStateEdit;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;

/**
 * Part of the stand-in server (see StandInServer): the login server. It checks the account that
 * ConnectedMessage names against its accounts, answers with AuthStage, and once the client asks
 * to go on (EmptyPayloadWriter) hands the account over to its game server with MessageDecoder:
 * the game server's address and port, and a session key that the game server then expects. An
 * account with a code is answered HALF first and asked for it (StringPayload): the right code
 * gives FULL, a wrong one TextStateEdit with the reason, which ends the client's login. An account
 * let in gets its saved-login token (NamedEntryAction), which a later login may give in place of
 * the password; a token that isn't the account's is refused, and the client told to drop it.
 */
public final class LoginService {
    public final StandInServer server;
    public final ServerLink link;
    public AuthState state = AuthState.CONNECTED;
    public StandInServer.Account account;

    public LoginService(StandInServer server, ServerLink link) {
        this.server = server;
        this.link = link;
    }

    public final void run() throws Exception {
        if (!this.link.handshake()) {
            return;
        }
        while (true) {
            ByteBuffer message = this.link.readMessage();
            if (message == null) {
                return;
            }
            int id = message.get() & 0xFF;
            Class<?> type = Ids.classOf(ClassIdRegistry.CLASS_IDS, id);
            if (type == ConnectedMessage.class && this.state == AuthState.CONNECTED) {
                if (!this.logIn(message)) {
                    return;
                }
            } else if (type == StringPayload.class && this.state == AuthState.AUTHED_HALF) {
                this.checkCode(ServerLink.readString(message));
            } else if (type == EmptyPayloadWriter.class && this.state == AuthState.AUTHED) {
                this.handOver();
            } else {
                System.out.println("login: no answer to message " + id + " (" + type + ") in " + this.state);
            }
        }
    }

    /** Reads ConnectedMessage and answers FULL for a known account and its password, else DEFAULT. */
    public final boolean logIn(ByteBuffer message) throws IOException {
        String name = ServerLink.readString(message);
        message.get();
        ServerLink.readBytes(message);
        StandInServer.Account found = this.server.accounts.get(name.toLowerCase());
        boolean ok;
        // A saved token (flag 1) stands for the password: only the one handed to this account lets it in.
        if (message.get() == 1) {
            byte[] token = ServerLink.readBytes(message);
            ok = found != null && found.token != null && Arrays.equals(found.token, token);
            if (!ok) {
                this.sendToken(AuthState.CONNECTED, name, "");
            }
        } else {
            String hash = ServerLink.readString(message);
            ok = found != null && PasswordHasher.hashPassword(found.password).equalsIgnoreCase(hash);
        }
        boolean asks = ok && !found.code.isEmpty();
        AuthType result = asks ? AuthType.HALF : ok ? AuthType.FULL : AuthType.DEFAULT;
        this.link.send(Ids.idOf(PacketHandlerRegistry.INSTANCE.handlersByType, AuthState.CONNECTED, AuthStage.class),
            buffer -> buffer.put(result.code));
        if (!ok) {
            System.out.println("login: refused " + name);
            return false;
        }
        System.out.println("login: " + found.name + " logged in");
        this.account = found;
        this.state = asks ? AuthState.AUTHED_HALF : AuthState.AUTHED;
        if (!asks) {
            this.handToken();
        }
        return true;
    }

    /** The account's saved-login token (made at its first login), for the client to keep under the account's name. */
    public final void handToken() throws IOException {
        synchronized (this.account) {
            if (this.account.token == null) {
                this.account.token = this.server.randomBytes(16);
            }
        }
        this.sendToken(AuthState.AUTHED, this.account.name, Base64.getEncoder().encodeToString(this.account.token));
    }

    /** NamedEntryAction: the name and the token as Base64; an empty token drops the saved one of that name. */
    public final void sendToken(AuthState state, String name, String token) throws IOException {
        this.link.send(Ids.idOf(PacketHandlerRegistry.INSTANCE.handlersByType, state, NamedEntryAction.class), buffer -> {
            ServerLink.writeString(buffer, name);
            ServerLink.writeString(buffer, token);
        });
    }

    /**
     * The asked code: the account's gives FULL; another is refused with TextStateEdit's reason, and
     * the client, which applies it on its render thread, closes the connection.
     */
    public final void checkCode(String code) throws IOException {
        if (code.equals(this.account.code)) {
            this.link.send(Ids.idOf(PacketHandlerRegistry.INSTANCE.handlersByType, AuthState.AUTHED_HALF, AuthStage.class),
                buffer -> buffer.put(AuthType.FULL.code));
            this.state = AuthState.AUTHED;
            this.handToken();
            return;
        }
        System.out.println("login: wrong code for " + this.account.name);
        this.link.send(Ids.idOf(PacketHandlerRegistry.INSTANCE.handlersByType, AuthState.AUTHED_HALF, TextStateEdit.class), buffer -> {
            buffer.put((byte) 1);
            ServerLink.writeString(buffer, "wrong code");
        });
    }

    /** Sends the game server's address and a new session key, which the game server takes once. */
    public final void handOver() throws IOException {
        byte[] sessionKey = this.server.randomBytes(16);
        this.server.transfers.put(Base64.getEncoder().encodeToString(sessionKey), this.account);
        int id = Ids.idOf(PacketHandlerRegistry.INSTANCE.handlersByType, AuthState.AUTHED, MessageDecoder.class);
        this.link.send(id, buffer -> {
            buffer.putLong(this.account.id);
            ServerLink.writeBytes(buffer, sessionKey);
            buffer.put(this.server.serverId);
            // No command: "PTS" would ask the client to log in again.
            ServerLink.writeString(buffer, "");
            ServerLink.writeBytes(buffer, this.server.host.getAddress());
            ServerLink.writeString(buffer, this.server.host.getHostAddress());
            buffer.putInt(this.server.gamePort);
            buffer.putShort((short) 0);
            buffer.putShort((short) 0);
            buffer.put((byte) 0);
            // Id 0x26 carries a list of weighted endpoints; this server has none.
            if (id == 0x26) {
                buffer.put((byte) 0);
            }
        });
    }
}
