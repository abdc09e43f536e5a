/*
 * Seals text with one connection's encryptOutbound and opens it with a second connection's
 * decryptInbound, both working in place on a ByteBuffer whose limit marks the frame.
 * ClientConnection appends a 16-byte tag and refuses replayed or altered frames, while
 * ClientConnection3 appends a 2-byte trailer that is checked on receipt.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Frames sealed by one connection's send side and opened by another's receive side. */
class NetCipherTest {
    private static final SelectorThread SELECTOR = new SelectorThread("test selector", null);

    private static SocketChannel channel() throws IOException {
        SocketChannel channel = SocketChannel.open();
        // The channels are never connected; only the cipher methods are called on them.
        channel.configureBlocking(false);
        return channel;
    }

    /** Seals text as a connection seals a frame body; the limit then covers the tag too. */
    private static ByteBuffer seal(BaseConnection sender, String text) {
        ByteBuffer frame = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        frame.put(text.getBytes(StandardCharsets.UTF_8)).flip();
        frame.limit(sender.encryptOutbound(frame));
        return frame;
    }

    /**
     * After decryptInbound the remaining bytes are the plaintext alone, because the limit already
     * cuts off the tag or trailer.
     */
    private static String open(ByteBuffer frame) {
        byte[] text = new byte[frame.remaining()];
        frame.get(text);
        return new String(text, StandardCharsets.UTF_8);
    }

    @Test
    void hmacFramesOpenInOrderAndAReplayIsRefused() throws IOException {
        ClientConnection sender = new ClientConnection(channel(), SELECTOR, null, null);
        // A fresh receiver opens the sender's first frame, so both sides start from the same
        // counter state without any exchange.
        ClientConnection receiver = new ClientConnection(channel(), SELECTOR, null, null);
        ByteBuffer first = seal(sender, "first frame");
        // 11 text bytes plus the 16-byte tag give a limit of 27.
        assertEquals("first frame".length() + 16, first.limit());
        assertTrue(receiver.decryptInbound(first));
        assertEquals("first frame", open(first));

        ByteBuffer second = seal(sender, "second frame");
        ByteBuffer replay = ByteBuffer.allocate(256);
        // The copy is taken before decryption, since decryptInbound changes second in place, and
        // duplicate() leaves second's position at 0.
        replay.put(second.duplicate()).flip();
        assertTrue(receiver.decryptInbound(second));
        assertEquals("second frame", open(second));
        // The MAC counter has moved on, so the same frame is refused a second time.
        assertFalse(receiver.decryptInbound(replay));
    }

    @Test
    void tamperedHmacFrameIsRefused() throws IOException {
        ClientConnection sender = new ClientConnection(channel(), SELECTOR, null, null);
        ClientConnection receiver = new ClientConnection(channel(), SELECTOR, null, null);
        ByteBuffer frame = seal(sender, "payload");
        // Flipping the low bit of the first byte is enough to fail the check.
        frame.put(0, (byte) (frame.get(0) ^ 1));
        assertFalse(receiver.decryptInbound(frame));
        // A frame shorter than the tag is refused before any check.
        assertFalse(receiver.decryptInbound(ByteBuffer.allocate(4)));
    }

    @Test
    void chatFramesCarryTheFixedTrailer() throws IOException {
        ClientConnection3 sender = new ClientConnection3(channel(), SELECTOR, null, null);
        ClientConnection3 receiver = new ClientConnection3(channel(), SELECTOR, null, null);
        ByteBuffer frame = seal(sender, "chat line");
        // 9 text bytes plus the 2-byte trailer give a limit of 11.
        assertEquals("chat line".length() + 2, frame.limit());
        assertTrue(receiver.decryptInbound(frame));
        assertEquals("chat line", open(frame));

        ByteBuffer bad = seal(sender, "x");
        // Overwriting the trailer's last byte with 7 gets the frame refused.
        bad.put(bad.limit() - 1, (byte) 7);
        assertFalse(receiver.decryptInbound(bad));
    }
}
