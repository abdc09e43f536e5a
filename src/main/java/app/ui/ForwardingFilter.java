/*
 * Forwards event types 1 and 7 to the target's onEvent. It then passes every event to the target's
 * handleInput and returns that result.
 */
package app.ui;

public final class ForwardingFilter extends Badge {
   public final MonsterFrame target;

   public ForwardingFilter(MonsterFrame target, int x, int y) {
      super(x, y);
      this.target = target;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      switch (event.type) {
         case 1:
            this.target.onEvent(event);
            break;
         case 7:
            this.target.onEvent(event);
      }

      return this.target.handleInput(event);
   }
}
