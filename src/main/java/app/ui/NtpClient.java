package app.ui;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * One SNTP query (RFC 4330): after a good answer, ntpTime is the server's clock and localTime the
 * monotonic clock (System.nanoTime in ms) at the moment the answer arrived.
 */
public final class NtpClient {
    public static final Logger2 LOGGER = LogFactory.getLogger(NtpClient.class);
    // Seconds from 1900-01-01 (NTP era 0) to 1970-01-01.
    public static final long EPOCH_OFFSET = 2208988800L;
    public long ntpTime;
    public long localTime;

    public final boolean query(InetAddress address) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            byte[] data = new byte[48];
            // LI 0, version 3, mode 3 (client)
            data[0] = 0x1B;
            socket.send(new DatagramPacket(data, data.length, address, 123));
            DatagramPacket answer = new DatagramPacket(new byte[48], 48);
            socket.receive(answer);
            this.localTime = TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
            if (answer.getLength() < 48) {
                return false;
            }
            // The transmit timestamp: 32 bits of seconds and 32 bits of fraction, at byte 40.
            ByteBuffer in = ByteBuffer.wrap(answer.getData());
            long seconds = in.getInt(40) & 0xFFFFFFFFL;
            long fraction = in.getInt(44) & 0xFFFFFFFFL;
            if (seconds == 0) {
                return false;
            }
            this.ntpTime = (seconds - EPOCH_OFFSET) * 1000L + fraction * 1000L / 0x100000000L;
            return true;
        } catch (Exception e) {
            LOGGER.warn("NTP query to {} failed", address, e);
            return false;
        }
    }
}
