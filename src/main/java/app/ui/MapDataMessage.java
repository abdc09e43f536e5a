/*
 * Reads a slot code and an optional length-prefixed payload, then stores the payload in the
 * handler's effect slot table and refreshes the HUD popup if one is open. When the flag byte is
 * not 1, nothing else is read and payload stays null, so apply writes null into that slot.
 */
package app.ui;

public final class MapDataMessage extends BaseRecord {
    public ByteCodeEnum slot;
    public LazyList payload;

    public MapDataMessage() {
        this.payload = null;
    }

    @Override
    public final void read() {
        this.slot = ByteCodeEnum.fromCode(this.reader.get());
        if((this.reader.get() & 255) == 1) {
            this.readHeader();
            ByteCodeEnum.fromCode(this.reader.get());
            this.reader.get();
            // The mask makes the length unsigned, so a stored 0xFFFF reads as 65535 bytes rather
            // than -1.
            int length = this.reader.getShort() & '\uffff';
            byte[] data;
            this.reader.get(data = new byte[length]);
            this.payload = new LazyList(data);
        }

    }

    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        ByteCodeEnum slot = this.slot;
        LazyList payload = this.payload;
        GameHandler handler = (GameHandler)client;
        handler.effectSlots[slot.code] = payload;
        GameRoot game;
        if((game = handler.game) != null) {
            HudScreen hud;
            if((hud = game.hud) != null) {
                // The popup the server opens for an effect kind shows these slots (see OwnerTask).
                PopupMenu menuPanel;
                if((menuPanel = hud.popupWindow) != null) {
                    menuPanel.refresh();
                    if(GameClient.defaultFlags == 1) {
                        GameClient.defaultFlags = 0;
                    }

                }
            }
        }
    }
}
