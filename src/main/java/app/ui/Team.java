package app.ui;

/** The saved teams (TeamPresets) as GameWidget counts them. */
public final class Team {
    /** How many teams, from index 0, count: as many as the profile's team slots (ProfileData.teamSlots). */
    public static int countActive(byte teamSlots) {
        return Math.max(0, teamSlots);
    }
}
