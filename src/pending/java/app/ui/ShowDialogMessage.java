package app.ui;

import java.util.ArrayList;

public final class ShowDialogMessage extends BaseRecord {
    public MenuType menuType;
    public ScoreEntry[] entries;

    @Override
    public final void read() {
        byte typeId = reader.get();
        this.menuType = (MenuType) MenuType.BY_ID.get(typeId);
        // This value is not used.
        reader.getInt();
        int total = reader.getInt();
        ArrayList<ScoreEntry> result = new ArrayList<ScoreEntry>();
        int index = 0;

        while(true) {
            if (index >= total) {
                this.entries = result.toArray(new ScoreEntry[0]);
                return;
            }

            CacheKey2 key = readObjectId();
            int first = reader.getInt();
            int second = reader.getInt();
            byte profileCount = reader.get();
            // The count is a signed byte, so a count of 128 or more becomes negative and the array
            // allocation throws.
            ProfileHolder[] profiles = new ProfileHolder[profileCount];

            for(int profileIndex = 0; profileIndex < profileCount; ++profileIndex) {
                (profiles[profileIndex] = new ProfileHolder()).setRecord(readAttributes());
            }

            result.add(new ScoreEntry(key, first, second, profiles));
            ++index;
        }
    }

    @Override
    public final void apply() {
        GameClient client = this.getAttachment();
        MenuType type = this.menuType;
        ScoreEntry[] list = this.entries;
        HudScreen hud;
        if ((hud = ((GameHandler) client).game.hud) != null) {
            // Other windows are closed first, so the high score window is the only one shown,
            // centred on screen.
            hud.closeWindows();
            HighScoreWindow window;
            hud.highScoreWindow = window = new HighScoreWindow(hud, type, list);
            hud.addChild(window);
            hud.highScoreWindow.pack();
            hud.highScoreWindow.setPosition(GameGlobals.tutorialState.getWidth() / 2 - ((Widget3) hud.highScoreWindow).width / 2, GameGlobals.tutorialState.getHeight() / 2 - hud.highScoreWindow.height / 2);
        }

    }
}
