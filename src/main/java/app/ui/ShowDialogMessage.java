/*
 * Network record that reads a list of scored entries and shows them in a new high-score window on
 * the HUD. read decodes the payload into menuType and entries, which apply then uses.
 */
package app.ui;

import java.util.ArrayList;

public final class ShowDialogMessage extends BaseRecord {
    public PixelFormat2 menuType;
    public SortedItemKey[] entries;

    @Override
    public final void read() {
        // Layout: type byte, an int, an entry count, then per entry an object id, two ints, a
        // profile count byte and that many attribute records.
        byte typeId = reader.get();
        this.menuType = (PixelFormat2) PixelFormat2.BY_CODE.get(typeId);
        // This value is not used.
        reader.getInt();
        int total = reader.getInt();
        ArrayList<SortedItemKey> result = new ArrayList<SortedItemKey>();
        int index = 0;

        while(true) {
            // A count of 0 or less yields an empty entries array.
            if (index >= total) {
                this.entries = result.toArray(new SortedItemKey[0]);
                return;
            }

            CacheKey2 key = readObjectId();
            int first = reader.getInt();
            int second = reader.getInt();
            byte profileCount = reader.get();
            ProfileHolder[] profiles = new ProfileHolder[profileCount];

            for(int profileIndex = 0; profileIndex < profileCount; ++profileIndex) {
                (profiles[profileIndex] = new ProfileHolder()).setRecord(readAttributes());
            }

            result.add(new SortedItemKey(key, first, second, profiles));
            ++index;
        }
    }

    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        PixelFormat2 type = this.menuType;
        SortedItemKey[] list = this.entries;
        HudScreen hud;
        // Without a HUD the message is dropped; the previous high-score window is closed before
        // the new one is created.
        if ((hud = ((GameHandler) client).game.hud) != null) {
            hud.closeHighScoreWindow();
            HighScoreWindow window;
            hud.highScoreWindow = window = new HighScoreWindow(hud, type, list);
            hud.addChild(window);
            // pack runs before setPosition so the centring uses the packed width and height.
            hud.highScoreWindow.pack();
            hud.highScoreWindow.setPosition(GameGlobals.tutorialState.getWidth() / 2 - ((Widget3) hud.highScoreWindow).width / 2, GameGlobals.tutorialState.getHeight() / 2 - hud.highScoreWindow.height / 2);
        }

    }
}
