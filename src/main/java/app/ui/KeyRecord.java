/*
 * Reads a level entry and, on apply, stores it in the attachment's level registry under its index,
 * replacing any entry there, then hides the HUD trade window if one exists.
 */
package app.ui;

public final class KeyRecord extends BaseRecord {
    public LevelInfo levelInfo;

    @Override
    public final void read() {
        // Arguments follow the read order: the value from reader.get(), then the string, then six
        // object ids in sequence.
        this.levelInfo = new LevelInfo(
            reader.get(),
            this.readString(),
            new CacheKey2[] { this.readObjectId(), this.readObjectId(), this.readObjectId(), this.readObjectId(), this.readObjectId(), this.readObjectId() });
    }

    @Override
    public final void apply() {
        this.getAttachment().registry.levels.put(this.levelInfo.levelIndex, this.levelInfo);
        final HudScreen instance;
        if ((instance = HudScreen.instance) != null && instance.tradeWindow != null) {
            instance.tradeWindow.setVisible(false);
        }
    }
}
