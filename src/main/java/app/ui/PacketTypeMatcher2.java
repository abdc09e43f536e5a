package app.ui;

/**
 * Matches byte payloads whose first byte equals the value 2.
 */
public final class PacketTypeMatcher2 implements ByteArrayFilter {
    @Override
    public final boolean accept(byte[] data) {
        // Throws on an empty array, since index 0 is read without a length check.
        return data[0] == 2;
    }
}
