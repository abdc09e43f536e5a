package app.ui;

/** A key that the launcher names in its message on Android. */
public class AchievementInfo {
    public int keyCode;

    public AchievementInfo(int keyCode) {
        this.keyCode = keyCode;
    }
}
