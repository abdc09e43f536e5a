package app.ui;

/**
 * The code doesn't give this class: ItemNotifier calls apply when an item's stat change is shown
 * with the plain item text (a count below 1). The stage change itself is ItemAction's, queued
 * right after for a nonzero count; the plainest apply the names allow redraws the unit's stage
 * board so it shows the stages as they stand. JUDGEMENT: the stat, tier and count aren't used.
 */
public final class ItemEffects {
  public static void apply(BattleScreen2 screen, Unit unit, Cell2 stat, byte tier, byte count, boolean changed) {
    screen.cardButtonOf(unit).refreshBoard();
  }
}
