package app.ui;

import java.net.InetAddress;

/**
 * A host address as text: the peer of a connection, or an endpoint that a server names.
 */
public final class AddressInfo {
    public static final AddressInfo UNSPECIFIED = new AddressInfo("");

    public final String host;

    public AddressInfo(String host) {
        this.host = host;
    }

    public static AddressInfo fromInetAddress(InetAddress address) {
        return address == null ? UNSPECIFIED : new AddressInfo(address.getHostAddress());
    }

    public boolean isEmpty() {
        return this.host.isEmpty();
    }

    public String getHost() {
        return this.host;
    }

    @Override
    public String toString() {
        return this.host;
    }
}
