package app.ui;

/**
 * The level picker that RequestTask answers a tournament's request through: a combo of
 * LevelEntry rows, and send, which hands the chosen tournament and level to the server as
 * DataSourceSerializer writes a Payload3. The code doesn't give this class; its plainest form
 * from RequestTask's calls.
 */
public final class Connection {
    public final ComboBox2 source;

    public Connection(LevelEntry... levels) {
        this.source = new ComboBox2(new RowList((Object[]) levels));
    }

    public void send(Payload3 payload) {
        GameGlobals.versionInfo.connection.sendPacket(new DataSourceSerializer(payload));
    }
}
