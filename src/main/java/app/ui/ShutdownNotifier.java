/*
 * When run, stops the platform directly if Settings.suppressDialog is set, otherwise shows a
 * confirm dialog with string 1115.
 */
package app.ui;

public final class ShutdownNotifier implements Runnable {

    public ShutdownNotifier(HudScreen na) {
        owner = na;
    }

    @Override
    public final void run() {
    	if(Settings.suppressDialog)
    		ServiceRegistry.platformInfo.running = false;
    	else
	        owner.game.showDialog(new ConfirmDialog5(Strings2.getString(1115), new ClearFlagTask2(), null));
    }

    public final HudScreen owner;
}
