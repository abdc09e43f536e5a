package app.ui;

import java.util.HashMap;

/**
 * The base of a local IPC pipe client (FilePacketReader reads one through a file): the client it
 * serves, the callbacks waiting for replies by nonce, and the pipe's state (3 connected, 4
 * closed, 5 disconnected, as FilePacketReader reads them). The code doesn't give this class; its
 * plainest form from FilePacketReader.
 */
public abstract class PipeReader {
	public static final int CONNECTED = 3;
	public static final int CLOSED = 4;
	public static final int DISCONNECTED = 5;

	public final ReaderContext context;
	public final HashMap callbacks;
	public int state = CONNECTED;

	public PipeReader(ReaderContext context, HashMap callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	/** The next packet; blocks while the pipe is connected and empty. */
	public abstract PipePacket readPacket();
}
