/*
 * An Action2 that plays an item's effect on a unit in the battle view. start installs either a
 * SlideEffectBuilder (when cached) or a delayed stat change as the view's current effect.
 * isFinished is true once that effect finishes, or at once when the view is a GameScreen3 or both
 * units are null.
 */
package app.ui;

public final class ItemAction extends Action2 {
  public final BattleScreen2 loader;
  public final boolean cached;
  public final byte slotIndex;
  public final Cell2 layer;
  public final Unit source;
  public Unit fallback;
  public SkillEffect view;

  public ItemAction(BattleScreen2 boxLoader, Unit owner, Unit card, Cell2 slot,
                        byte partySize, boolean from) {
    this.loader     = boxLoader;
    this.fallback   = owner;
    this.source     = card;
    this.layer      = slot;
    this.slotIndex  = partySize;
    this.cached     = from;
  }

  public boolean isFinished() {
    BattleViewBase view = GameGlobals.tutorialState.battleView;
    if (view instanceof GameScreen3) return true;
    if (this.fallback == null && this.source == null) return true;
    if (this.view != null && this.view.isFinished()) return true;
    return false;
  }

  public void start() {
    // With no owner, the effect starts from the source unit itself.
    if (this.fallback == null) this.fallback = this.source;

    BattleViewBase view = GameGlobals.tutorialState.battleView;
    if (!(view instanceof GameScreen3)) {
      if (this.cached) {
        this.view = new SlideEffectBuilder(this.loader, this.fallback)
                .setTarget(this.source)
                .withTargetInfo(this.slotIndex, this.layer);
      } else {
        // The stat change and board refresh run after a 1.0F delay on the source unit.
        this.view = new DeferredAction2(
          this.source, 1.0F,
          () -> {
            // With a null layer the delay still plays but no stat change or refresh happens.
            if (this.layer != null) {
              this.source.applyStatChange(this.slotIndex, this.layer);
              this.loader.cardButtonOf(this.source).refreshBoard();
            }
          }).returnSelf1();
      }
      GameGlobals.tutorialState.battleView.currentEffect = this.view;
    }
  }

    public Kind3 getPhase() {
    return Kind3.DUST;
   }
}
