/*
 * Encodes two process names with Codec2 the way a query carries them, decodes them with MapQuery,
 * and checks that SaveData.find returns keys only for the test's own running process and none for
 * a made-up name.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.util.Locale;
import org.junit.jupiter.api.Test;

/** The game server's process query (MapDataPacket): the names it sends and the processes found. */
class SaveDataTest {
	@Test
	void queryFindsOnlyTheRunningProcessesItNames() {
		String self = ProcessHandle.current().info().command().orElseThrow();
		// Only the file name of the running command is kept, cut after either kind of path
		// separator and lowercased to match the lowerName the keys hold.
		String name = self.substring(Math.max(self.lastIndexOf('/'), self.lastIndexOf('\\')) + 1).toLowerCase(Locale.ENGLISH);
		ByteBuffer data = ByteBuffer.allocate(64);
		Codec2.writeString(name, data);
		Codec2.writeString("no-such-process.exe", data);
		byte[] bytes = new byte[data.position()];
		data.flip().get(bytes);
		String[] names = MapQuery.decode(bytes);
		assertArrayEquals(new String[] {name, "no-such-process.exe"}, names);

		SaveData saveData = new SaveData();
		CacheKey[] found = saveData.find(new MapQuery(1, 2, names));
		assertTrue(found.length >= 1);
		for (CacheKey key : found) {
			assertEquals(name, key.lowerName);
			assertEquals(Phase3.ZERO, key.kind);
		}
		assertEquals(0, saveData.find(new MapQuery(1, 2, new String[] {"no-such-process.exe"})).length);
		assertArrayEquals(saveData.getKey(), saveData.getKey());
	}
}
