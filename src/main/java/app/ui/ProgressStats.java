package app.ui;

/**
 * The statistics block that each ProgressState creates. No file reads a member of it yet, so it
 * holds none.
 */
public final class ProgressStats {
}
