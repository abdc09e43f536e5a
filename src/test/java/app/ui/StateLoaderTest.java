/*
 * Feeds StateLoader a hand-built settings record and checks what it sets on Config2's static
 * fields. The flags that read() changes are saved first and put back afterwards, so that other
 * tests still find their usual values. The map-flag table gets more entries than its first
 * capacity and repeats one key, to show that the table grows, that a repeated key overwrites its
 * value, and that the reader uses up exactly the bytes given.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/** The server's settings record (StateLoader) on bytes the test makes. */
class StateLoaderTest {
	@Test
	void readsTheSettingsAndEveryMapFlagPastTheTablesFirstCapacity() {
		int flags = 40;
		// Room for the fixed fields plus three bytes (a short id and a byte flag) for each of the
		// 41 table entries; flip() below trims the limit to what was written.
		ByteBuffer body = ByteBuffer.allocate(64 + 3 * (flags + 1));
		body.put((byte) 80).putShort((short) 9000).putFloat(0.25f).putShort((short) 50).putShort((short) 500)
				.putShort((short) 700).putInt(1234).put((byte) 3).putShort((short) -5).putShort((short) 6)
				.putDouble(2.0).put((byte) (2 | 16));
		body.putShort((short) 1).putShort((short) 11);
		body.put((byte) 0);
		body.putShort((short) 0);
		body.putShort((short) 0);
		body.put((byte) 0);
		// The count is 41: forty distinct ids, 100 to 139, then the repeat of 100.
		body.putShort((short) (flags + 1));
		for (int i = 0; i < flags; i++) {
			body.putShort((short) (100 + i)).put((byte) (i % 2));
		}
		// A repeated map id replaces its flag and adds no entry.
		body.putShort((short) 100).put((byte) 1);
		body.flip();

		StateLoader loader = new StateLoader();
		loader.reader = body;
		// The record sets the program's flags: the in-world tests after this one meet the defaults again.
		boolean debug = Config2.debug, skipIntro = Config2.skipIntro, soundOn = Config2.soundOn, musicOn = Config2.musicOn;
		loader.read();
		// Read before the flags are restored, in the order debug, skipIntro, musicOn, soundOn, to
		// match the expected array.
		boolean[] read = {Config2.debug, Config2.skipIntro, Config2.musicOn, Config2.soundOn};
		Config2.debug = debug;
		Config2.skipIntro = skipIntro;
		Config2.soundOn = soundOn;
		Config2.musicOn = musicOn;

		assertEquals(80, Config2.maxLevel);
		assertEquals(1234, Config2.baseXpRate);
		assertEquals(2.0, Config2.boostMultiplier);
		assertArrayEquals(new boolean[] {false, true, true, false}, read);
		assertEquals(11, Config2.levelIds[0]);
		assertEquals(body.limit(), body.position());
		SortedShortMap store = Config2.store;
		// Forty, not 41: id 100 was written first with 0 (i = 0) and then again with 1, so it
		// holds 1, id 101 holds 1 % 2 = 1, and id 138 holds 38 % 2 = 0.
		assertEquals(flags, store.size());
		assertEquals(1, store.values[store.indexOf((short) 100)]);
		assertEquals(1, store.values[store.indexOf((short) 101)]);
		assertEquals(0, store.values[store.indexOf((short) 138)]);
	}
}
