/*
 * Runnable that adds a PreviewWidget2 for the given Message3 to the root of the HUD vault window,
 * and makes it the focused widget, only when no widget is focused yet.
 */
package app.ui;

public final class HandlerAttachTask implements Runnable {
    public final Message3 owner;

    @Override
    public final void run() {
        final ShopScreen shopScreen = HudScreen.instance.vaultWindow;
        final PreviewWidget2 newHandler = new PreviewWidget2(owner);
        if (shopScreen.focusedWidget == null) {
            shopScreen.focusedWidget = newHandler;
            shopScreen.add(shopScreen.getRoot(), newHandler);
        }
    }

    public HandlerAttachTask(Message3 owner) {
        this.owner = owner;
    }
}
