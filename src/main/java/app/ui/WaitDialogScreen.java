/*
 * Keeps the player idle during a transition for three seconds, then shows one of two server text
 * dialogs depending on whether a camera holder exists, and ends the transition. The screen counts
 * as done once the dialog has been shown and the pause state is no longer busy.
 */
package app.ui;

public final class WaitDialogScreen extends BaseScreen2 {
    public final Entity game;
    /**
     * Set at construction, so the three-second wait in update counts from when the screen is
     * created.
     */
    public final long startTime = System.currentTimeMillis();
    public boolean dialogShown = false;

    public WaitDialogScreen(Entity game) {
        this.game = game;
        GameGlobals.versionInfo.setTransition(true);
        game.getInput().enqueueActions(MoveCommand.IDLE);
    }

    @Override
    public final void update() {
        if(System.currentTimeMillis() - this.startTime < 3000L) {
            return;
        }

        if(!this.dialogShown) {
            this.dialogShown = true;
            if(GameGlobals.cameraHolder != null) {
                this.game.movement.startAction(MoveCommand.ACTIVE, false);
                GameGlobals.pauseState.onEvent(new DialogRequest(Text.getString((byte)2, ServerMessages.table, 263, 3, Text.language), DialogType.CODE_55, SentinelIds.NO_ID, null));
            } else {
                // With no camera holder the action is cleared rather than started, and text entry
                // 4 is shown instead of entry 3.
                this.game.movement.currentAction = null;
                GameGlobals.pauseState.onEvent(new DialogRequest(Text.getString((byte)2, ServerMessages.table, 263, 4, Text.language), DialogType.CODE_55, SentinelIds.NO_ID, null));
            }
            GameGlobals.versionInfo.setTransition(false);
        }
    }

    @Override
    public final void finish() {
        this.game.movement.currentAction = null;
    }

    @Override
    public final boolean checkDone() {
        return this.dialogShown && !GameGlobals.pauseState.isBusy();
    }

    @Override
    public final byte getGroupId() {
        throw new UnsupportedOperationException();
    }
}
