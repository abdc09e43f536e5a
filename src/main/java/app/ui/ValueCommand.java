/*
 * Command2 that, on an event of type 1, requests focus and copies its fixed value into the
 * holder's cursorIndex, then always defers to the base handler.
 */
package app.ui;

public final class ValueCommand extends Command2 {
   public final BattleScreen2 holder;
   public final int value;

   public ValueCommand(BattleScreen2 holder, int value) {
      super("", "");
      this.holder = holder;
      this.value = value;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      if (event.type == 1) {
         FocusManager2.requestFocus(this);
         this.holder.cursorIndex = this.value;
      }

      return super.handleEvent(event);
   }
}
