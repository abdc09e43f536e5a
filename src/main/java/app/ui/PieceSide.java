/*
 * Decodes one fixed 112-byte record for a slot, starting at the buffer's current position. The
 * record holds four channel bytes, each padded to four bytes, then four ids with repeats cleared,
 * four values, a fixed-point position, a flags int and 48 trailing bytes. The buffer ends 112
 * bytes further on.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

public final class PieceSide {

    public final int slot;
    public final byte[] channels = new byte[4];
    public final int[] ids = new int[4];
    public final int[] values = new int[4];
    public final Vector3 position;
    public final int flags;

    public PieceSide(int slot, ByteBuffer data) {
        this.slot = slot;
        data.position();
        // Reads one byte and skips three, so each channel occupies four bytes.
        for (int i = 0; i < 4; ++i) {
            final byte value = data.get();
            channels[i] = value;
            data.position(data.position() + 3);
        }

        HiddenIdSet ownIds = new HiddenIdSet();
        for (int i = 0; i < 4; ++i) {
            int id = data.getInt();
            // repeated non-zero ids are cleared
            if (id != 0 && ownIds.contains(id)) {
                id = 0;
            }
            // Zero is never cleared, so several slots may hold 0; for example, ids 5, 5, 7 become
            // 5, 0, 7.
            ownIds.add(id);
            ids[i] = id;
        }

        for (int i = 0; i < 4; ++i) {
            // The arithmetic shift keeps the sign: 0x50 gives 5 and -32 gives -2.
            values[i] = data.getInt() >> 4;
        }

        // each coordinate is a 16-bit fraction followed by a 16-bit integer part
        position = new Vector3(
            (data.getShort() & 0xFFFF) / 65536.0f + data.getShort(),
            (data.getShort() & 0xFFFF) / 65536.0f + data.getShort(),
            (data.getShort() & 0xFFFF) / 65536.0f + data.getShort()
        );
        // For the coordinates above, fraction 0x8000 with integer part 3 gives 3.5, and with
        // integer part -2 gives -1.5.
        flags = data.getInt();
        // These 48 bytes are read only to advance the buffer.
        final byte[] bytes = new byte[48];
        data.get(bytes);
        new String(bytes);
    }
}
