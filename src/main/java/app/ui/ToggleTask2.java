/*
 * Swaps which of the chat panel and the chat frame is visible, leaving them opposite each other,
 * then brings the chat panel to the front.
 */
package app.ui;

public final class ToggleTask2 implements Runnable {
    public final HudScreen owner;

    public ToggleTask2(HudScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean wasVisible = this.owner.chatPanel.visible;
        this.owner.chatPanel.setVisible(!wasVisible);
        this.owner.chatFrame.setVisible(wasVisible);
        this.owner.bringToFront(this.owner.chatPanel);
    }
}
