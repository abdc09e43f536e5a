package app.ui;

/**
 * One server in the list that the login server sends (BodyReader): its kind, name, address key,
 * host, port, two counts and whether it is open.
 */
public final class ServerEntry {
    public final byte kind;
    public final String label;
    public final byte[] address;
    public final String host;
    public final int port;
    public final int first;
    public final int second;
    public final boolean active;

    public ServerEntry(byte kind, String label, byte[] address, String host, int port, int first, int second, boolean active) {
        this.kind = kind;
        this.label = label;
        this.address = address;
        this.host = host;
        this.port = port;
        this.first = first;
        this.second = second;
        this.active = active;
    }
}
