package app.ui;

/**
 * The player's points (GameClient.profile): the balance ValueChangeAction sets from the server
 * and the points still pending beside it, as the vault window (ShopScreen) shows them and
 * PreviewWidget2 spends them, and the end of the experience boost, in epoch seconds, that
 * CooldownTimer sets and EncounterCounterPanel reads. The code names the holder but doesn't give
 * it: those values.
 */
public final class ProfileData {
    public int points;
    public int pendingPoints;
    public int expiresAt;
    /** The players ShopScreen names sellers by (PlayerId to PlayerInfo); the code doesn't give what fills it. */
    public final java.util.HashMap players = new java.util.HashMap();
    /** How many of the saved teams count (GameWidget marks a box card that is in one); the code doesn't give what sets it. */
    public byte teamSlots;
}
