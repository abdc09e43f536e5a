package app.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Something bytes are read from and written to as streams (OutputStreamAdapter, which only
 * writes). The code doesn't give this class; plainest form from its subclass.
 */
public abstract class StreamSource {
    public abstract InputStream openInput();

    public abstract BufferedInputStream openBuffered(int size);

    public abstract byte[] readBytes();

    public abstract void writeBytes(byte[] data, int offset);

    public abstract OutputStream getOutput();
}
