package app.ui;

/**
 * Stats table plus a counter and a flag; nothing in this class changes them.
 */
public final class RenderStats {
    public final StatsTable stats = new StatsTable();

    public int count;

    public short flag;
}
