/*
 * An OutputStream base whose flushBuffer does nothing unless a subclass overrides it.
 */
package app.ui;

import java.io.IOException;
import java.io.OutputStream;

public abstract class SinkOutputStream extends OutputStream
{

	public void flushBuffer() throws IOException
	{
	}
}
