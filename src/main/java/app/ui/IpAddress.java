package app.ui;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * An IP address as the login server sends it (BinaryReader.readIpAddress): a length byte, 4 or 16,
 * then the address bytes.
 */
public final class IpAddress {
    public final InetAddress address;

    public IpAddress(InetAddress address) {
        this.address = address;
    }

    public final int getVersion() {
        return this.address instanceof Inet4Address ? 4 : 6;
    }

    public final Inet4Address asIpv4() {
        return (Inet4Address) this.address;
    }

    public final Inet6Address asIpv6() {
        return (Inet6Address) this.address;
    }
}
