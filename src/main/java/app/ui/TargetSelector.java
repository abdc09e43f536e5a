package app.ui;

/**
 * The battle screen's target selector (BattleScreen2.targetSelector). The code doesn't give this
 * class, and nothing reads the field or calls a member of it, so it holds nothing.
 */
public final class TargetSelector {
}
