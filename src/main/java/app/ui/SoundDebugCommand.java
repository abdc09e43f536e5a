package app.ui;

/** Command {@code /sound}: tells how many sounds are playing, as /bgm tells the music. */
public final class SoundDebugCommand extends Option {
    public SoundDebugCommand() {
        super("/sound");
    }

    @Override
    public final void apply(String[] args) {
        SoundManager sounds = GameGlobals.screenManager;
        int playing = sounds == null ? 0 : sounds.activeSounds.size();
        GameGlobals.versionInfo.sendSystemMessage("Playing sounds: " + playing, Channels.GAME_NOTIFICATIONS);
    }
}
