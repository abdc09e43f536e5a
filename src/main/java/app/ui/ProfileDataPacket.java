/*
 * A record that reads a version byte, an enabled flag and a counted list of id and name pairs. It
 * then hands them to the HUD's selection window when applied.
 */
package app.ui;

public final class ProfileDataPacket extends BaseRecord {

    public String[] names;

    public CacheKey2[] entries;

    public ProfileDataPacket() { }

    @Override
    public final void read() {
        this.version = reader.get();
        // Only a byte of exactly 1 means enabled, and any other value is false.
        this.enabled = (reader.get() & 255) == 1;
        // The count is read unsigned, 0 to 255. The entries and names arrays are parallel, and
        // index i of each comes from the same pair.
        int total = reader.get() & 255;
        this.entries = new CacheKey2[total];
        this.names = new String[total];

        for (int i = 0; i < total; i++) {
            this.entries[i] = this.readObjectId();
            this.names[i] = this.readString();
        }
    }

    @Override
    public final void apply() {
        GameClient c = this.getAttachment();
        HudScreen hs;
        // The window is shown only when a HUD screen exists, and otherwise the record does
        // nothing.
        if ((hs = ((GameHandler) c).game.hudScreen) != null) hs.showSelectionWindow(true, this.version, this.enabled, this.names, this.entries);
    }

    public byte version;

    public boolean enabled;
}
