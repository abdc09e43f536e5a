/*
 * A message whose body is one int, written as four bytes in the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntPayload extends MessageHandler
{
	public final int value;

	public IntPayload(int value)
	{
		this.value = value;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer)
	{
		buffer.putInt(this.value);
	}
}
