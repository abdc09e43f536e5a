/*
 * Writes a player-name packet: the player key's value as a long, then the name via Codec2, in that
 * order for the reader.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PlayerNamePacket extends MessageHandler {
    public final CacheKey2 player;
    public final String playerName;

    public PlayerNamePacket(CacheKey2 player, String playerName) {
        this.player = player;
        this.playerName = playerName;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        CacheKey2 p = this.player;
        buffer.putLong(p.value);
        Codec2.writeString(this.playerName, buffer);
    }
}
