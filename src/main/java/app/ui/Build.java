package app.ui;

/**
 * This client's revision, and whether a newer release (Release.latestRevision) prompts an update.
 */
public final class Build {
    public static int revision = 0;
    public static boolean enabled = false;
}
