package app.ui;

import java.util.ArrayList;

/**
 * The server's answer to the vault window's page request (MenuActionHandler's IntPayload): the
 * page and its entries, each the item, the amount, the seller, the time in epoch seconds and the
 * text of its state. The code doesn't give this record (ShopScreen.populatePage, which it fills,
 * has no caller): its plainest form from that method; the wire layout is this record's own guess.
 */
public final class VaultPage extends BaseRecord {
    public int page;
    public final ArrayList<ShopEntry> entries = new ArrayList<>();

    @Override
    public final void read() {
        this.page = reader.getInt();
        int count = reader.get() & 255;
        for (int i = 0; i < count; i++) {
            short item = reader.getShort();
            long amount = reader.getLong();
            PlayerId seller = new PlayerId(reader.getLong());
            long time = reader.getLong();
            this.entries.add(new ShopEntry(item, amount, seller, time, new ShopEntry.State(reader.getShort())));
        }
    }

    @Override
    public final void apply() {
        // Dropped when the window was closed before the answer came.
        HudScreen hud = ((GameHandler) getAttachment()).game.hud;
        if (hud != null && hud.vaultWindow != null) {
            hud.vaultWindow.populatePage(false, this.page, this.entries);
        }
    }
}
