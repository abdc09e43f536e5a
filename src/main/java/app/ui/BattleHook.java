package app.ui;

/** Something attached to a battle (Battle.hook); nothing in the code sets or calls one yet. */
public interface BattleHook {
}
