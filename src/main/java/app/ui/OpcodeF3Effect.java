/*
 * Battle instruction -13. It sets slotIndex as the item of the target's unit in the stage holder
 * and refreshes that unit's aura bar on the tutorial battle HUD. It then always queues a dialogue
 * naming the target and the item, which EntryRegistry2 looks up first.
 */
package app.ui;

public final class OpcodeF3Effect extends Effect implements ActionHandler3 {
  public final short slotIndex;

  public OpcodeF3Effect(short slotIndex) {
    this.slotIndex = slotIndex;
  }

  @Override
  public final void apply(Unit self, Unit target, boolean positive, boolean free, short amount,
      boolean crit, BattleScreen2 ui, ActionContext context) {

    Item item = EntryRegistry2.INSTANCE.getOrCreate(slotIndex);

    // Without a stage holder or battle view, only the dialogue is queued.
    if (GameGlobals.stageHolder != null && GameGlobals.tutorialState.battleView != null) {

      Unit targetButton = GameGlobals.stageHolder.findByKey(target.getKey());
      if (targetButton != null) {
        targetButton.setItem(slotIndex);
        BattleScreen2 ui2 = GameGlobals.tutorialState.battleView.hud;

        BaseStage buttonToUpdate = ui2.buttonAt(targetButton.side, targetButton.slot);
        buttonToUpdate.view.updateAuraBar();
      }
    }

    ui.queueDialogue(Text.format(6062, target.displayName(true), Text.resolve(item.nameKey)), "", null);
  }

  @Override
  public final byte priority() {
    return -13;
  }

}
