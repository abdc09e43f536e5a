/*
 * Builds a buffer holding an int count of 2 and then two records of six shorts each. It checks
 * that RecordTable4 finds a record by its first short, with the height coming from the third
 * short, and returns null for an id that is absent.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/** A count-prefixed table of 12-byte town records, looked up by the first short. */
class RecordTable4Test {
	@Test
	void findsARecordByItsIdAndNullForAMissingOne() {
		ByteBuffer buffer = ByteBuffer.allocate(4 + 2 * 12);
		buffer.putInt(2);
		buffer.putShort((short) 7).putShort((short) 0).putShort((short) 30).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		buffer.putShort((short) 9).putShort((short) 0).putShort((short) 40).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		buffer.flip();
		RecordTable4 table = new RecordTable4(buffer);
		assertEquals(40, table.findRecord((short) 9).height);
		assertNull(table.findRecord((short) 8));
	}
}
