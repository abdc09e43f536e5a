/*
 * Runnable that acts on the HudScreen singleton by code, doing nothing if there is none: 0 queues
 * the trade window, 1 toggles the info window open when brokerWindow is null, 2 toggles the reward
 * window open when rewardWindow is null.
 */
package app.ui;

public class ActionRunner implements Runnable {
    public int act;
    @Override
    public void run() {
        final HudScreen instance = HudScreen.instance;
        if (instance == null)
            return;
        if (this.act == 0)
            instance.queueTradeWindow(null, true);
        else if (this.act == 1)
            instance.toggleInfoWindow(null, instance.brokerWindow == null, true);
        else if (this.act == 2)
            instance.toggleRewardWindow(null, instance.rewardWindow == null, true);
    }
    public ActionRunner(final int act) {
        super();
        this.act = act;
    }
}
