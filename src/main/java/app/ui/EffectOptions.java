package app.ui;

/** HeldItemRenderer's firework option: when set, only the player's own fireworks are shown. The code doesn't give what sets it. */
public final class EffectOptions {
    public static boolean ownOnly;
}
