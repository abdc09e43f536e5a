/*
 * When run, sends the text currently held by its NameSource's view as a NameMessage.
 */
package app.ui;

public final class NameSendTask implements Runnable {
    public final NameSource source;

    public NameSendTask(NameSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        GameClient client = GameGlobals.versionInfo;
        // Read at run time, not when the task is built.
        String text = this.source.view.data.text;
        client.connection.sendPacket(new NameMessage(text));
    }
}
