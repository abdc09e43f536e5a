/*
 * Runnable that shows the donate banner through the global client and then refreshes the stored
 * shop screen, in that order.
 */
package app.ui;

public final class RestartTask implements Runnable {
    public final ShopScreen restartTarget;

    public RestartTask(ShopScreen cancelTarget) {
        restartTarget = cancelTarget;
    }

    @Override
    public final void run() {
        GameGlobals.versionInfo.showDonateBanner();
        restartTarget.update();
    }
}
