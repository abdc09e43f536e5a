/*
 * Flips music on or off. A volume of 0 becomes 55 with the toggle checked, and any other volume
 * becomes 0 with the toggle unchecked.
 */
package app.ui;

public final class ToggleStateTask implements Runnable {
    public final AudioSettings owner;

    public ToggleStateTask(AudioSettings owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refresh();
        if (GameConfig.musicVolume == 0) {
            GameConfig.musicVolume = 55;
            owner.musicOption.toggle.setChecked(true);
        }
        else {
            GameConfig.musicVolume = 0;
            owner.musicOption.toggle.setChecked(false);
        }

        // Restarts the screen manager's loop with the current looping sound's priority and speed
        // code, or 0 for each when no sound is looping.
        GameGlobals.screenManager.startLoop(GameGlobals.screenManager.loopingSound != null ? GameGlobals.screenManager.loopingSound.getPriority() : 0,
                GameGlobals.screenManager.loopingSound != null ? GameGlobals.screenManager.loopingSound.getSpeedCode() : 0, false, true);
    }

}
