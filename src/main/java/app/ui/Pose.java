package app.ui;

/**
 * The avatar poses HallOfFameScreen names (AvatarRenderer2.pose). The code gives no value: IDLE is
 * the plainest, 0.
 */
public abstract class Pose {
    public static final int IDLE = 0;
}
