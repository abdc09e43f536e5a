package app.ui;

/**
 * Plain data holder; no field is checked or filled here.
 */
public final class SessionInfo {
    public int sessionId;
    public short flags;
    public int timestamp;
    public RenderStats[] entries;
}
