/*
 * Battle instruction -19, which acts only in mode 0. It shows a formatted notice naming the target
 * on the actor's side panel and queues a dialogue line with the target actor's name. It then sets
 * the counter of every living unit on the field except the target to 0. Any other mode does
 * nothing.
 */
package app.ui;

public final class OpcodeEDEffect extends Effect implements ActionHandler3 {
  public final byte mode;

  public OpcodeEDEffect(byte mode) {
    this.mode = mode;
  }

  @Override
  public final void apply(
      Unit actor,
      Unit target,
      boolean firstFlag,
      boolean secondFlag,
      short amount,
      boolean thirdFlag,
      BattleScreen2 screen,
      ActionContext context) {
    if (mode == 0) {
      // The actor's side picks the panel in screen.unitPanels, so it must be a valid index there.
      byte i = actor.side;
      ServerMessages messageKind = ServerMessages.NOTICE;
      int resourceKey = 15;
      int promptKey = 103;
      String[] args = new String[2];
      args[0] = target.getDisplayName();
      args[1] = StringUtils.appendIntAndString(new StringBuilder("       "), 210548, "");
      byte channel = 2;
      String message = Text.formatMessage(channel, messageKind, resourceKey, promptKey, args);
      screen.unitPanels[i].showText(message);

      String username = target.actor.getName();
      int messageKey = 200498;
      String summary = Text.formatNamed(messageKey, username);

      screen.queueDialogue(summary, "", null);

      // Reset the counter of every other active unit on the field.
      Unit[][] grid;
      int rowCount = (grid = screen.battle.units).length;

      for (int row = 0; row < rowCount; row++) {
        Unit[] units;
        int columnCount = (units = grid[row]).length;

        for (int column = 0; column < columnCount; column++) {
          Unit unit;
          // Empty cells, defeated units and the target keep their counter; the actor is reset too
          // if it is still living.
          if ((unit = units[column]) != null && !unit.defeated && unit != target) {
            unit.counter = 0;
          }
        }
      }
    }
  }

  @Override
  public final byte priority() {
    return -19;
  }
}
