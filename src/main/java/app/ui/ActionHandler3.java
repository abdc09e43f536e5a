package app.ui;

/**
 * An effect that acts on the battle when the screen applies it: source and target units (either
 * may be null), the action's flags and value, the screen, and the action being processed.
 */
public interface ActionHandler3 {
    void apply(Unit source, Unit target, boolean primary, boolean secondary, short value, boolean flag,
            BattleScreen2 screen, ActionContext context);
}
