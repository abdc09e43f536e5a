/*
 * Runnable that hides the shared HUD settings view when run; run reads only the static HudScreen
 * instance, not the stored owner.
 */
package app.ui;

public final class CloseDialogTask implements Runnable {

    public final ChannelWidget2 owner;

    public CloseDialogTask(ChannelWidget2 paramChannelWidget2) {
        this.owner = paramChannelWidget2;
    }
    
    @Override
    public final void run() {

    	HudScreen hudScreen = HudScreen.instance;
    	hudScreen.toggleSettings(false);
    }
    
}
