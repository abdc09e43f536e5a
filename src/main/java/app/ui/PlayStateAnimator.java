package app.ui;

/**
 * The outcome of the launcher's check of the client's build number (OliveImpl.ticks): the level
 * it needs (levelTarget), the lowest that may still continue (minLevel), and whether the check
 * was made (checked), skipped or made offline. The launcher waits for ready.
 */
public final class PlayStateAnimator {
    public static volatile boolean ready;
    public static volatile boolean checked;
    public static volatile boolean skipped;
    public static volatile boolean offline;
    public static boolean nativeEnabled;
    public static int levelTarget;
    public static int minLevel;
    public static AchievementInfo fallback = new AchievementInfo(0);
    public static AchievementInfo override;
    public static AchievementInfo active;

    /**
     * Runs on the scheduler's thread. The service that answers the check is not part of this
     * program, so no check can be made: the result says so (not checked, offline), and the
     * launcher shows its own state for that.
     */
    public static void prepare() {
        checked = false;
        offline = true;
        IntroFlags.introDone = true;
        ready = true;
    }
}
