package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * A query of the game server (MapDataPacket): two ids and the names it asks about, sent as the
 * protocol's strings (two-byte chars, each string ended by a zero char, see Codec2.writeString).
 */
public final class MapQuery {
    public final int primaryId;
    public final int secondaryId;
    public final String[] names;

    public MapQuery(int primaryId, int secondaryId, String[] names) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.names = names;
    }

    public static String[] decode(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        ArrayList<String> names = new ArrayList<>();
        StringBuilder name = new StringBuilder();
        while (buffer.remaining() >= 2) {
            char c = buffer.getChar();
            if (c == '\0') {
                names.add(name.toString());
                name.setLength(0);
            } else {
                name.append(c);
            }
        }
        return names.toArray(new String[0]);
    }
}
