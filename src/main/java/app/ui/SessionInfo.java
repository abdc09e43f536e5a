package app.ui;

/**
 * Plain data holder; no field is checked or filled here.
 */
public final class SessionInfo {
    public int sessionId;
    public short flags;
    public int timestamp;
    public RenderStats[] entries;

    /** TradeScreen enables its search only for an enabled one. JUDGEMENT: any flag set; the code doesn't say which. */
    public final boolean isEnabled() {
        return this.flags != 0;
    }
}
