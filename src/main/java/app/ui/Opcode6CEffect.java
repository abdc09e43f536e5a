package app.ui;

/** Action that queues a dialogue line built from its rank text. */
public final class Opcode6CEffect extends Effect implements ActionHandler3 {
  public final short rank;

  public Opcode6CEffect(short rank) {
    this.rank = rank;
  }

  @Override
  public void apply(
      Unit unit,
      Unit target,
      boolean bl,
      boolean bl1,
      short i,
      boolean bl2,
      BattleScreen2 screen,
      ActionContext context) {
    // The line is queued only when both units are present and neither has fainted.
    if (target != null && !target.data.isHidden() && unit != null && !unit.data.isHidden()) {
      screen.queueDialogue(
          Text.format(
              200359,
              Text.resolve(this.rank + 110000)),
          "",
          null);
    }
  }

  @Override
  public byte priority() {
    return 108;
  }
}
