/*
 * Queues a single fixed battle message, id 121 at size 15, whose one argument is the text entry at
 * 110000 plus messageId; none of the units or flags passed to apply are used.
 */
package app.ui;

public final class Opcode40Effect extends Effect implements ActionHandler3 {
  public final short messageId;

  public Opcode40Effect(short messageId) {
    this.messageId = messageId;
  }

  @Override
  public final void apply(Unit spawner, final Unit target,
                          final boolean success,
                          final boolean secondFlag,
                          final short code,
                          final boolean thirdFlag,
                          final BattleScreen2 combatScreen,
                          final ActionContext context) {
    combatScreen.queueDialogue(Text.format((byte) 2, ServerMessages.DEFAULT, 15, 121,
      new String[]{Text.get(110000 + messageId)}), "", null);
  }

  @Override
  public final byte priority() {
    return 64;
  }
}
