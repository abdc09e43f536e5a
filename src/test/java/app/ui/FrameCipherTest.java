package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The frame cipher of the login connection (AES-CTR, then a 16-byte HMAC tag over the ciphertext
 * and a per-direction counter), as the sending and the receiving side run it.
 */
class FrameCipherTest {
	/** Encrypts the body in place and appends the tag, as BaseConnection.encryptOutbound does. */
	private static byte[] seal(AesCtrStream sender, String text) throws Exception {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		// The MAC is written whole (32 bytes) after the body; only the first 16 are sent.
		byte[] frame = Arrays.copyOf(body, body.length + 32);
		sender.encryptor.update(frame, 0, body.length, frame, 0);
		sender.outState.writeBytes(frame, 0, body.length);
		return Arrays.copyOf(frame, body.length + sender.outState.available());
	}

	/** Checks the tag and decrypts, as BaseConnection.decryptInbound does; null when refused. */
	private static String open(AesCtrStream receiver, byte[] frame) throws Exception {
		if (!receiver.inState.tryWriteBytes(frame, 0, frame.length)) {
			return null;
		}
		int length = frame.length - receiver.inState.available();
		byte[] body = receiver.decryptor.update(frame, 0, length);
		return new String(body, StandardCharsets.UTF_8);
	}

	@Test
	void framesRoundTripInOrderAcrossOneStream() throws Exception {
		AesCtrStream client = new AesCtrStream((byte) 16);
		AesCtrStream server = new AesCtrStream((byte) 16);
		byte[] first = seal(client, "login");
		byte[] second = seal(client, "choose character 2");
		assertFalse(Arrays.equals("login".getBytes(StandardCharsets.UTF_8), Arrays.copyOf(first, 5)));
		assertArrayEquals("login".getBytes(StandardCharsets.UTF_8), open(server, first).getBytes(StandardCharsets.UTF_8));
		assertArrayEquals("choose character 2".getBytes(StandardCharsets.UTF_8),
				open(server, second).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void refusesATamperedOrReplayedFrame() throws Exception {
		AesCtrStream client = new AesCtrStream((byte) 16);
		AesCtrStream server = new AesCtrStream((byte) 16);
		byte[] frame = seal(client, "logout");
		byte[] tampered = frame.clone();
		tampered[0] ^= 1;
		assertTrue(open(new AesCtrStream((byte) 16), tampered) == null);
		assertTrue(open(server, frame) != null);
		// The receiver's counter moved on, so the same frame again fails its tag.
		assertTrue(open(server, frame) == null);
	}
}
