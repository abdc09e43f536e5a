/*
 * Reads a cooldown length in seconds; applying it sets the attached profile's expiry to the
 * current Unix time in seconds plus that length, e.g. now 1000 and 30 give 1030, then refreshes
 * the HUD if one exists.
 */
package app.ui;

public final class CooldownTimer extends BaseRecord {

    public int cooldownSeconds;

    @Override
    public final void read() {
        cooldownSeconds = reader.getInt();
    }

    @Override
    public final void apply() {
        getAttachment().profile.expiresAt = (int) (System.currentTimeMillis() / 1000) + cooldownSeconds;
        HudScreen hud = HudScreen.instance;
        if (hud != null) {
            hud.updateSocialState();
        }
    }
}
