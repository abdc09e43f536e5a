package app.ui;

/**
 * The screen a server script opens with command 8 (Task2) for a value, answered on the script's
 * slot; the command names it TradeScreen, which is the trade window's name here. The code doesn't
 * give the screen (nothing in the program shows what it offers), so it answers 0 as soon as it is
 * shown, as Task2 does when there is no HUD, and leaves. (Command 3, with one value, opens the
 * card-flip coin game, BoardScreen, with the player's coins.)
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
