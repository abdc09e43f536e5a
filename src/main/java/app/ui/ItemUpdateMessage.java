/*
 * Stats update record: `read` fills the fields from the buffer, and `apply` pushes them into the
 * HUD stats window's pager and one tab.
 */
package app.ui;

public final class ItemUpdateMessage extends BaseRecord {
    public byte section;
    public boolean clear;
    public short key;
    public int delta;
    public EpisodeInfo[] episodes;

    @Override
    public final void read() {
        this.section = this.reader.get();
        this.clear = ((this.reader.get() & 255) == 1);
        this.key = this.reader.getShort();
        this.delta = this.reader.getInt();
        // The count is read as an unsigned byte, so 0..255 episodes follow, each parsed by
        // readRoutine in order.
        this.episodes = new EpisodeInfo[(this.reader.get() & 255)];
        int i = 0;
        while (true) {
            EpisodeInfo[] array = this.episodes;
            if (i < array.length) {
                array[i] = readRoutine();
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void apply() {
        GameClient client = getAttachment();
        byte section = this.section;
        // Converts the flag into the index used both for the sequence check and for the tab. For
        // example, clear=true gives 1, so `sequenceNumbers[1]` must equal `section` and the detail
        // tab is filled.
        int clearIndex = this.clear ? 1 : 0;
        short key = this.key;
        int delta = this.delta;
        EpisodeInfo[] episodes = this.episodes;
        HudScreen panel;
        StatsWindow window;
        if ((panel = ((GameHandler) client).game.hud) != null && (window = panel.statsWindow) != null && window.sequenceNumbers[clearIndex] == section) {
            // The pager is rebuilt even when no episode list is present.
            window.dataSource.buildPager(key, delta);
            if (episodes != null) {
                // clear picks the tab: true fills detail, false summary.
                if (clearIndex != 0) {
                    window.detailTab.setTeams(episodes);
                } else {
                    window.summaryTab.setTeams(episodes);
                }
            }
        }
    }
}
