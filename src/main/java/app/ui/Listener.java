package app.ui;

/**
 * What SkillReadyCheck checks against: a player's tile key and an on/off setting. The code doesn't
 * give this class: its plainest form from that caller, fields that its owner sets.
 */
public class Listener {
    public final Player player = new Player();
    public final Settings settings = new Settings();

    public static class Player {
        public short tileKey;

        public final short getTileKey() {
            return this.tileKey;
        }
    }

    public static class Settings {
        public boolean enabled;
    }
}
