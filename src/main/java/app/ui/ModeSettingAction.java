/*
 * Frame that, on an event of type 1, takes focus and sets the battle screen's cursorIndex to its
 * mode. Every event, of type 1 or not, then goes to the superclass handler.
 */
package app.ui;

public final class ModeSettingAction extends MonsterFrame {
   public final byte mode;
   public final BattleScreen2 battle;

   public ModeSettingAction(BattleScreen2 battle, String label, int x, int y, byte mode) {
      super(x, y, label, true);
      this.battle = battle;
      this.mode = mode;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      if (event.type == 1) {
         FocusManager2.requestFocus(this);
         this.battle.cursorIndex = this.mode;
      }

      return super.handleEvent(event);
   }
}
