/*
 * Runnable that sends a position packet with the message's x and y over the global connection,
 * then removes the widget from its screen.
 */
package app.ui;

public final class SendTask implements Runnable {

    public final PreviewWidget2 connection;
    public final Message3 message;

    public SendTask(PreviewWidget2 conn, Message3 msg) {
        connection = conn;
        message = msg;
    }

    @Override
    public final void run() {
        GameGlobals.versionInfo.connection.sendPacket(new PositionWriter((byte) 0, message.x, message.y));
        connection.Screen.remove(connection);
    }
}
