package app.ui;

public abstract class DialogBase extends BaseComponent implements Dialog2 {
    public byte channelId;
    public DialogType config;
    public DialogPhase state = DialogPhase.INITIAL;
    public CacheKey2 key = SentinelIds.NO_ID;
    public CounterSink handler = null;
    public boolean sending = false;
    public boolean disposed = false;

    public DialogBase(byte channelId, DialogType config) {
        this.channelId = channelId;
        this.config = config;
    }

    /**
     * Only the first call gets through; sending is never reset, so later commands are ignored.
     */
    public void sendCommand(byte commandType) {
        GameClient client = GameGlobals.versionInfo;
        if (client == null) return;
        if (sending) return;
        sending = true;
        if (handler != null) {
            handler.onValue(commandType);
        } else {
            // With no handler, a dialog whose config has limitedFlag set sends nothing.
            if (!config.limitedFlag) {
                client.sendPacket(channelId, commandType);
            }
        }
        // Paired dialogs flush through onFlush and stay alive; all others are disposed after one
        // command.
        if (config.pairedFlag) {
            onFlush();
        } else {
            dispose();
        }
    }

    public void onFlush() { }

    /** The dialog's one content widget, replacing any before it; the subclass's layout places it. */
    public final void setContent(Widget3 content) {
        removeAllChildren();
        addChild(content);
    }

    // Runs once; unregisters the key if one was set.
    public final void dispose() {
        if (disposed) return;
        disposed = true;

        // A dialog whose key is NO_ID was never registered, so it is neither unregistered nor
        // detached from the root.
        if (!key.equals(SentinelIds.NO_ID)) {
            GameGlobals.pauseState.nameplatesByKey.remove(key);
            GameRoot.instance.removeChild(this);
        }
        // A closed dialog is no longer pending: the game stops waiting on it (NameplateManager.isBusy).
        GameGlobals.pauseState.removeNameplate(this);

        super.dispose();
    }

    @Override
    public void onEvent(DialogRequest event) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public abstract boolean canAccept(int commandType);

    /** A key press that the focused widget inside leaves goes to the dialog's own keys (canAccept: whether it took it). */
    @Override
    public boolean handleEvent(Event2 event) {
        return super.handleEvent(event) || event.isPressed() && canAccept(event.keyCode);
    }

    @Override
    public void onSignal(byte commandType) {
        sendCommand(commandType);
    }

    @Override
    public void onDisconnect(byte commandType) {
        sendCommand(commandType);
    }

    public abstract boolean isOpen();

    public abstract boolean isClosing();

    public abstract void resize(int width, int height);
}
