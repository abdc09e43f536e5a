package app.ui;

/**
 * The screen RecordReader opens once a replay has ended (it names it MenuScreen, a name another
 * class holds, with client.open), and the one the replay picker's Close
 * button pushes (ConfirmDialog3 names it CancelScreen). The code doesn't give what it shows; what
 * its callers imply is that the replay is left: its battle is over and cleared (RecordReader.close
 * runs once GameClient.leaveCurrentTask has cleared it), so its screen goes as a live battle's goes
 * at the server's end of it (SyncPacket with no battle on), and the player is back in the world,
 * the keys the game's screens answer on again.
 */
public final class ReplayMenuScreen extends Window {
    @Override
    public void onOpen(Event root) {
        super.onOpen(root);
        // The replay's packets took the player's keys (LevelLoader2.apply with a read position); only
        // a live battle's start gives them back, so the replay's end does.
        GameGlobals.tutorialState.setEnabled(true);
        ServiceRegistry.platformInfo.post(() -> {
            if (GameGlobals.stageHolder == null) {
                new SyncPacket().apply();
            }
            close();
        });
    }
}
