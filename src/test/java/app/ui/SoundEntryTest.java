package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** A cartridge sound archive's wave: its header and the ADPCM sample decoder, on bytes the test makes. */
class SoundEntryTest {
	@Test
	void anAdpcmWaveGivesFourOutputBytesPerByteAfterThePredictor() {
		ByteBuffer wave = ByteBuffer.allocate(12 + 4 + 3).order(ByteOrder.LITTLE_ENDIAN);
		wave.put((byte) 2).put((byte) 0).putShort((short) 22050).putShort((short) 0).putShort((short) 0).putInt(0);
		wave.putShort((short) 100).putShort((short) 0).put(new byte[] {0x07, 0x00, 0x00}).flip();

		SoundEntry entry = new SoundEntry(wave);
		assertEquals(22050, entry.sampleRate);
		assertEquals(16, entry.bitsPerSample);
		assertEquals(100, entry.predictor);
		assertEquals(3, entry.data.limit());
		assertEquals(2 + 3 * 4, entry.dataSize);
	}

	@Test
	void aNibbleMovesThePredictorByItsStepsAndAdaptsTheStepIndex() {
		IntPair state = new IntPair();
		// Step 7: 7/8 + 7/4 + 7/2 + 7 (integer parts 0 + 1 + 3 + 7) = 11; index 0 + 8.
		SoundEntry.decodeNibble((byte) 0x07, state);
		assertEquals(11, state.first);
		assertEquals(8, state.second);
		// The sign bit subtracts; step 16 at index 8 gives 16/8 = 2, and the index falls by 1.
		SoundEntry.decodeNibble((byte) 0x08, state);
		assertEquals(9, state.first);
		assertEquals(7, state.second);
		// The predictor saturates at the 16-bit range.
		state.first = 32760;
		state.second = 88;
		SoundEntry.decodeNibble((byte) 0x07, state);
		assertEquals(32767, state.first);
		assertEquals(88, state.second);
	}
}
