/*
 * An effect whose mode picks one of two actions. Mode 0 queues a system message built from
 * addCost(857) and the acting unit's name, refreshes that unit and stores a new TypeTag(TYPE_1, 5)
 * in the battle's effectStates. Mode 1 queues another system message and removes the TYPE_1 entry.
 * Other modes do nothing, the priority is fixed at −8 and isActive reports false.
 */
package app.ui;

public final class TeamJoinAction extends Effect implements ActionHandler3 {

  public final byte mode;

  public TeamJoinAction(byte mode) {
    this.mode = mode;
  }

  @Override
  public final void apply(Unit actingUnit, Unit actionContext,
      boolean hasOr, boolean isTarget, short actionData,
      boolean isNegated, BattleScreen2 gameState, ActionContext actionMode) {
    switch (mode) {
      case 0:
        // addCost is evaluated here, before actingUnit.refresh runs below.
        gameState.queueDialogue(
            Text.format(
                (byte) 2,
                ServerMessages.SYSTEM,
                14,
                gameState.battle.addCost(857, actingUnit),
                actingUnit.getName()),
            "",
            null);
        Battle board = gameState.battle;
        Kind2 skillKind = Kind2.TYPE_1;
        actingUnit.refresh();
        TypeTag effectState = new TypeTag(skillKind, (byte) 5);
        board.effectStates.put(skillKind, effectState);
        break;
      case 1:
        gameState.queueDialogue(Text.get((byte) 2, ServerMessages.SYSTEM, 15, 116, Text.FALLBACK), "", null);
        gameState.battle.effectStates.remove(Kind2.TYPE_1);
        break;
    }
  }

  @Override
  public final byte priority() {
    return -8;
  }

  @Override
  public final boolean isActive() {
    return false;
  }
}
