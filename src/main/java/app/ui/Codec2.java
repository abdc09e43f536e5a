/*
 * Base for typed entries that write themselves to a ByteBuffer. The no-argument constructor
 * defaults to AccessMode.WRITE.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.Instant;

public abstract class Codec2
extends TypedEntry2 {
    public Codec2(int n2) {
        super(n2);
    }

    public Codec2() {
        super(AccessMode.WRITE);
    }

    /**
     * Each char takes two bytes in the buffer's byte order, followed by a '\0' terminator. "ab"
     * takes 6 bytes, and null writes only the terminator.
     */
    public static void writeString(String object, ByteBuffer buffer) {
        if (object != null) {
            int n2 = object.length();
            for (int n3 = 0; n3 < n2; n3++) {
                buffer.putChar(object.charAt(n3));
            }
        }
        buffer.putChar('\0');
    }

    public static void writeTimestamp(ByteBuffer byteBuffer, Instant instant) {
        byteBuffer.putLong(instant.toEpochMilli());
    }
}
