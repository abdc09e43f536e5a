package app.ui;

/**
 * Where the game server is, as the login server names it when it hands the account over: the
 * server id, a command, the raw address, the host name, the port and the weighted endpoints.
 */
public final class Transport {
    public final byte serverId;
    public final String command;
    public byte[] address;
    public String host;
    public int port;
    public final int flags;
    public final int mask;
    public final boolean secure;
    public Slot3[] endpoints = new Slot3[0];

    public Transport(byte serverId, String command, byte[] address, String host, int port, int flags, int mask, boolean secure) {
        this.serverId = serverId;
        this.command = command;
        this.address = address;
        this.host = host;
        this.port = port;
        this.flags = flags;
        this.mask = mask;
        this.secure = secure;
    }
}
