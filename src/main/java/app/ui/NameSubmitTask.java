/*
 * Sends the owner's typed text with its target id as a NetMessage on the global connection, then
 * empties the input box and detaches the callback button from the owner's container.
 */
package app.ui;

public final class NameSubmitTask implements Runnable {
    public final NamePrompt owner;
    public final ActionButton callback;

    public NameSubmitTask(NamePrompt owner, ActionButton callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        String name = this.owner.inputBox.editor.text;
        GameGlobals.versionInfo.connection.sendPacket(new NetMessage(this.owner.target.id, name));
        this.owner.inputBox.setText("");
        this.owner.container.removeChild(this.callback);
    }
}
