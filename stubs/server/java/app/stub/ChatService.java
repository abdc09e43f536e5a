package app.stub;

import app.ui.ClassIndexRegistry;
import app.ui.ConnectionState3;
import app.ui.DataPacketSerializer;
import app.ui.LevelWriter;
import app.ui.ModeratorHandler;
import app.ui.PacketRegistry4;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in server (see StandInServer): the chat server. It lets in a client whose
 * token (DataPacketSerializer) the game server handed out, answers with ModeratorHandler, and
 * puts the client in the chat channel of the language that LevelWriter names.
 */
public final class ChatService {
    public final StandInServer server;
    public final ServerLink link;
    public ConnectionState3 state = ConnectionState3.CONNECTED;
    public List<ServerLink> channel;

    public ChatService(StandInServer server, ServerLink link) {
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
                Class<?> type = Ids.classOf(ClassIndexRegistry.CLASS_INDEX, id);
                if (type == DataPacketSerializer.class && this.state == ConnectionState3.CONNECTED) {
                    byte[] token = ServerLink.readBytes(message);
                    boolean ok = this.server.chatTokens.containsKey(Base64.getEncoder().encodeToString(token));
                    this.link.send(Ids.idOf(PacketRegistry4.INSTANCE.factories, ConnectionState3.CONNECTED, ModeratorHandler.class),
                        buffer -> buffer.put((byte) (ok ? 1 : 0)));
                    if (!ok) {
                        return;
                    }
                    this.state = ConnectionState3.AUTHED;
                } else if (type == LevelWriter.class && this.state == ConnectionState3.AUTHED) {
                    int language = message.get();
                    if (this.channel != null) {
                        this.channel.remove(this.link);
                    }
                    this.channel = this.server.channels.computeIfAbsent(language, key -> new CopyOnWriteArrayList<>());
                    this.channel.add(this.link);
                }
            }
        } finally {
            if (this.channel != null) {
                this.channel.remove(this.link);
            }
        }
    }
}
