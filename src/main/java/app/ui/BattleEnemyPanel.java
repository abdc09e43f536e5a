/*
 * Sets up a battle card widget for the opposing side and lays it out. It reports a rank from how
 * well the selected unit's species is known, and it uses a fixed title key. Its value and count
 * depend on whether the client is touch or mobile. It positions its portrait, progress bar and
 * count label relative to an origin passed in.
 */
package app.ui;

public final class BattleEnemyPanel extends CardWidget {

  public BattleEnemyPanel(BaseStage stage, byte y, byte x, Battle gameState) {
    super(stage, y, x, gameState);
  }

  @Override
  public final Phase getDefaultRank() {
    // ZERO is returned when there is no client, when the battle is ready, when there is no unit at
    // colorValue, or when that unit's actor is not VARIANT_ONE. Knowledge level 2 is checked
    // before level 1, so a species known at both levels ranks TWO.
    GameClient ctxt = GameGlobals.versionInfo;
    if (ctxt == null) {
      return Phase.ZERO;
    }

    Battle gs = this.gameState;
    if (gs.ready) {
      return Phase.ZERO;
    }
    Unit sel = gs.getTileAt(this.colorValue);
    if (sel == null) {
      return Phase.ZERO;
    }
    if (sel.actor.getKind() != ChannelFormat.VARIANT_ONE) {
      return Phase.ZERO;
    }
    if (ctxt.dexFilter.isKnown((byte) 2, sel.getSpeciesId())) {
      return Phase.TWO;
    }
    if (ctxt.dexFilter.isKnown((byte) 1, sel.getSpeciesId())) {
      return Phase.ONE;
    }
    return Phase.ZERO;
  }

  @Override
  public final boolean canAct()
  {
    return true;
  }

  @Override
  public final String getTitle()
  {
    return "battle-gui-enemy";
  }

  @Override
  public final int getMaxValue()
  {
    // Touch or mobile layouts get the larger numbers: 320 against 306 here, and 39 against 20 in
    // getCount.
    if(GameGlobals.isTouchOrMobile())
    {
      return 320;
    }
    else
      return 306;
  }

  @Override
  public final int getCount() {
    if (GameGlobals.isTouchOrMobile()) {
      return 39;
    }
    return 20;
  }



  @Override
  public final void setBounds(int motor , int prog , int benchCount , int sl , boolean freeze) {


    // Only motor and prog position the children, and portrait.height is read after this refresh to
    // centre the portrait vertically.
    this.portrait.refresh();
    // Clamped to at least 1 so setSize and setMinSize never receive zero (as BattleGuiFloat's title).
    int titleWidth = Math.max(1, titleLabel.getWidth());
    int titleHeight = Math.max(1, titleLabel.getHeight());

    titleLabel.setSize(titleWidth, titleHeight);
    titleLabel.setMinSize(titleWidth, titleHeight);
    Widget3 cl;
    if (GameGlobals.isTouchOrMobile()) {
      // For example, on touch with prog 100 and a title height of 30, the portrait's y is 100 - 10
      // - height/2.
      this.portrait.setPosition(  (motor + 10) ,  (prog - (titleHeight/3)) - (this.portrait.height / 2));
      this.progressBar.reset();
      // The bar's x is taken from its own width rather than from motor, and only its y follows
      // prog.
      this.progressBar.setPosition(  (this.progressBar.width),  (prog + 6) );
      cl = countLabel;
      cl.setPosition( motor + 45 ,  prog + 55 );
    } else {
      this.portrait.setPosition(  (motor + 23) ,  (prog - 12) - (this.portrait.height / 2));
      this.progressBar.reset();
      this.progressBar.setPosition( (this.progressBar.width) ,  (prog + 2) );
      cl = countLabel;
      cl.setPosition( motor + 50 ,  prog + 40 );

    }
  }
}
