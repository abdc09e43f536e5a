/*
 * Runnable that finishes a prize choice on a PrizeCornerScreen. It does nothing when no prize is
 * selected, and it sends the choice at once when the prize has no card or monster; otherwise it
 * shows a PreviewWidget4 for the prize. Both paths pass the slot and the 1-based position
 * (selectedIndex + 1).
 */
package app.ui;

public final class PendingAction implements Runnable {
    public final byte slot;
    public final HudScreen panel;
    public final PrizeCornerScreen holder;

    public PendingAction(final PrizeCornerScreen holder, final byte slot, final HudScreen panel) {
        this.holder = holder;
        this.slot = slot;
        this.panel = panel;
    }

    @Override
    public final void run() {
        PrizeCornerScreen screen = this.holder;
        if (screen.selectedPrize == null) return;
        
        if (screen.selectedPrize.card == null || screen.selectedPrize.card.pokemon == null) {
            // Any open prize screen on the HUD is disposed and cleared before the packet goes out.
            HudScreen panelRef = this.panel;
            if (panelRef.prizeScreen != null) {
                panelRef.prizeScreen.dispose();
                panelRef.prizeScreen = null;
            }
            
            GameGlobals.versionInfo.sendPacket(this.slot, (byte)(this.holder.selectedIndex + 1));
        } else {
            PreviewWidget4 selection = new PreviewWidget4(this.holder.selectedPrize, this.slot, (byte)(this.holder.selectedIndex + 1));
            PrizeCornerScreen screenRef = this.holder;
            // A preview is added only when nothing holds focus, so a second run while a preview is
            // open adds nothing.
            if (screenRef.focusedWidget == null) {
                screenRef.focusedWidget = selection;
                screenRef.insertChild(screenRef.childCount(), selection);
            }
        }
    }
}
