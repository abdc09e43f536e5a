package app.ui;

/**
 * The sprite program a battle view's batch draws with (BattleViewBase), as MainActivity's batch
 * has. The code names it but doesn't give it.
 */
public final class BatchConfig {
    public final ShaderBatch shader = new ShaderBatch();
}
