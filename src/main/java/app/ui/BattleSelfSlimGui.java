/*
 * Self battle HUD variant that changes only its title key and a count: 39 on touch or mobile, 20
 * otherwise.
 */
package app.ui;

public final class BattleSelfSlimGui extends SelfBattleHud {

   public BattleSelfSlimGui(BaseStage stage, byte id, byte type, Battle state) {
      super(stage, id, type, state);
   }

   @Override
   public final String getTitle() {
      return "battle-gui-self-slim";
   }

   @Override
   public final int getCount() {
      return GameGlobals.isTouchOrMobile() ? 39 : 20;
   }
}
