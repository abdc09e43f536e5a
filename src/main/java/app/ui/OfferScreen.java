package app.ui;

/**
 * The screen a server script opens with command 3 (Task2) for a value, answered on the script's
 * slot; command 8 names its screen TradeScreen, which is the trade window's name here, so it comes
 * here too. The code doesn't give either screen (nothing in the program shows what it offers), so
 * it answers 0 as soon as it is shown, as Task2 does when there is no HUD, and leaves.
 */
public final class OfferScreen extends Widget3 {
    public final short value;
    public final byte slot;

    public OfferScreen(short value, byte slot) {
        this.value = value;
        this.slot = slot;
    }

    @Override
    public void onAttach(Event root) {
        super.onAttach(root);
        GameGlobals.versionInfo.sendPacket(this.slot, (byte) 0);
        remove();
    }
}
