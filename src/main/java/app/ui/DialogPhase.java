package app.ui;

/**
 * Where a server dialog stands (DialogBase.state): INITIAL when made, WAITING once an item use
 * made it wait for the player's choice (RewardGranter), PENDING_DROP while it waits for an item
 * to be dropped on it (ItemSlotWidget3 looks for one). The files call it DialogState, the name of
 * a frame widget (BattleGui).
 */
public enum DialogPhase {
  INITIAL,
  WAITING,
  PENDING_DROP
}
