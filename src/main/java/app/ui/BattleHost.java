package app.ui;

/**
 * The battle screen as AttackAction hands it to ThrottledTask (BattleScreen2 extends it): an
 * UpdateHost under the name that caller uses.
 */
public abstract class BattleHost extends UpdateHost {
}
