/*
 * Network record carrying a score result. read decodes the fields from the reader in a fixed
 * order, and apply shows them on the HUD in a new ScoreboardWindow centred on the screen.
 */
package app.ui;

public final class ScoreUpdate extends BaseRecord {
    public int score;
    public byte level;
    public boolean flagged;
    public int[] ids;
    public int[] counts;
    public RewardDescriptor[] records;

    @Override
    public final void read() {
        this.score = this.reader.getInt();
        this.level = this.reader.get();
        this.flagged = this.reader.get() == 1;
        // The count byte is read unsigned, so a length above 127 still gives a valid array size.
        int length = this.reader.get() & 0xFF;
        this.ids = new int[length];
        this.counts = new int[length];
        this.records = new RewardDescriptor[length];

        for (int i = 0; i < this.ids.length; ++i) {
            this.ids[i] = this.reader.getInt();
            this.counts[i] = this.reader.getInt();
            if (this.reader.get() == 1) {
                this.records[i] = this.readLiteral();
            }
        }

    }

    @Override
    public final void apply() {
        GameClient handler = this.getAttachment();
        int score = this.score;
        byte level = this.level;
        boolean flagged = this.flagged;
        int[] ids = this.ids;
        int[] counts = this.counts;
        RewardDescriptor[] records = this.records;
        HudScreen hud = ((GameHandler)handler).game.hud;
        // Without a HUD nothing is shown. hud.dismiss() runs first, and the window is centred
        // after layout: for example, a 300-wide window on an 800-wide screen sits at x = 250.
        if (hud != null) {
            hud.dismiss();
            hud.scoreboard = new ScoreboardWindow(hud, score, level, flagged, ids, counts, records);
            hud.attach(hud.scoreboard);
            hud.scoreboard.layout();
            hud.scoreboard.setPosition(GameGlobals.tutorialState.getWidth() / 2 - ((Widget3)hud.scoreboard).width / 2, GameGlobals.tutorialState.getHeight() / 2 - hud.scoreboard.height / 2);
        }

    }
}
