/*
 * Accepts a packet only when its first byte is 5; an empty array throws.
 */
package app.ui;

// Packet Type Matcher
public final class PacketTypeMatcher implements ByteArrayFilter {

    @Override
    public final boolean accept(byte[] packet) {
        return packet[0] == 5;
    }

}
