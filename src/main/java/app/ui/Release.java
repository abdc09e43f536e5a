package app.ui;

/**
 * The newest released revision that this client knows of; Session compares it with Build.revision.
 */
public final class Release {
    public static int latestRevision = 0;
}
