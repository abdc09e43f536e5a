/*
 * Reads a one-byte flag and, only when it equals 1, a coded value; apply forwards both to the
 * HUD's togglePopup when a HUD exists.
 */
package app.ui;

public final class ToggleStateMessage extends BaseRecord {
    public boolean enabled;
    public ByteCodeEnum value;

    @Override
    public void read() {
        enabled = (reader.get() & 0xFF) == 1;

        if (enabled) {
            value = ByteCodeEnum.fromCode(reader.get());
        }
    }

    @Override
    public void apply() {
        final GameClient client = getAttachment();

        final HudScreen hud = ((GameHandler) client).game.hud;

        if (hud != null) {
            hud.togglePopup(enabled, value);
        }
    }

}
