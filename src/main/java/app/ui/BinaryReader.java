package app.ui;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * Base of every message read from a server. The connection reads it on its own thread (read, then
 * process), and the platform thread applies it (run, then apply).
 */
public abstract class BinaryReader extends TypedEntry2 implements Runnable {
    public static final Logger2 LOGGER = LogFactory.getLogger(BinaryReader.class);
    public ByteBuffer reader;
    public BaseConnection connection;

    public BinaryReader() {
        super(AccessMode.READ);
    }

    /** Reads the body from reader. */
    public abstract void read();

    /** Runs on the connection's thread right after a good read, before the message is posted. */
    public void process() {
    }

    /** Runs on the platform thread. */
    public abstract void apply();

    /** Reads the body; false when it does not fit the frame, and the message is then dropped. */
    public final boolean decode() {
        try {
            this.read();
            return true;
        } catch (RuntimeException e) {
            LOGGER.warn(this.toString(), e);
            return false;
        }
    }

    /** A string as Codec2.writeString writes it: chars up to a zero char. */
    public final String readString() {
        StringBuilder text = new StringBuilder();
        char c;
        while ((c = this.reader.getChar()) != '\0') {
            text.append(c);
        }
        return text.toString();
    }

    /** An instant as epoch milliseconds, the form BufferUtil.putInstant writes and SavedRecord reads. */
    public final java.time.Instant readInstant() {
        return java.time.Instant.ofEpochMilli(this.reader.getLong());
    }

    /** An IP address: a length byte, 4 or 16, and the address bytes. */
    public final IpAddress readIpAddress() {
        byte[] bytes = new byte[this.reader.get() & 0xFF];
        this.reader.get(bytes);
        try {
            return new IpAddress(InetAddress.getByAddress(bytes));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An address token: a string naming a host, empty when absent. */
    public final AddressInfo readToken() {
        return new AddressInfo(this.readString());
    }
}
