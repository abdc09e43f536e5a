package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferUtil
{
	/**
	 * Читает второе int-значение слота с заданным номером; первое пропускается.
	 */
	public static int readIntAt(int slotNumber, int bufferLength, int bufferStart, ByteBuffer destBuffer)
	{
		// Slot n starts at bufferStart + n * bufferLength; e.g. slot 2 with length 12 from start 4
		// reads from position 28, skips 4 bytes and returns the int at 32.
		int i = bufferLength * slotNumber;
		destBuffer.position(bufferStart + i);
		destBuffer.getInt();
		return destBuffer.getInt();
	}

	/** An instant goes on the wire as epoch milliseconds, the form SavedRecord reads back. */
	public static void putInstant(ByteBuffer buffer, java.time.Instant instant)
	{
		buffer.putLong(instant.toEpochMilli());
	}
}
