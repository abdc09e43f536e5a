/*
 * A styled window holding one message label that closes itself after a deadline. update starts a
 * 250 ms fade once expiresAt passes and posts a ShutdownTask from 300 ms past it. handleEvent can
 * pull the deadline to now, and losing the active state posts a ShutdownTask at once.
 */
package app.ui;

public final class TimedNotification extends WindowBase {
   public final GameRoot host;
   public long expiresAt;
   public boolean shown = false;

   public TimedNotification(GameRoot host, String message, int durationMillis) {
      // Any negative duration becomes 5000 ms; zero is kept, so such a notice expires on its first
      // update.
      if (durationMillis < 0) {
         durationMillis = 5000;
      }

      setFlags(1);
      setStyleName("notification");
      this.host = host;
      expiresAt = System.currentTimeMillis() + (long)durationMillis;
      TableView table = new TableView();
      table.createCell(new LabelDialog(this, message));
      addChild(table);
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      int keyCode = event.keyCode;
      if (InputTypes.isKeyEvent(keyCode)) {
         int action = event.action;
         // Key code 3 with action 0 or 1 ends the wait now, so the fade starts on the next update.
         if ((action == 1 || action == 0) && keyCode == 3) {
            expiresAt = System.currentTimeMillis();
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void layout() {
      super.layout();
   }

   @Override
   public final void update(Event event) {
      long now;
      if (shown) {
         // The fade has run; close shortly after it ends.
         now = System.currentTimeMillis();
         if (now >= expiresAt + 300L) {
            ServiceRegistry.platformInfo.post(new ShutdownTask(this));
         }
      } else if (System.currentTimeMillis() >= expiresAt) {
         shown = true;
         // The fader is made once; for an invisible window a zero-length fadeOut runs before the
         // 250 ms one.
         if (fader == null) {
            fader = new ColorTween(new FadeSource(super.animState, FocusableWidget.DEFAULT_STYLE), Color3.WHITE);
            if (!super.visible) {
               fader.fadeOut(0);
            }
         }

         fader.fadeOut(250);
      }

      super.update(event);
   }

   @Override
   public final void onActiveChanged(boolean active) {
      super.onActiveChanged(active);
      if (!active) {
         ServiceRegistry.platformInfo.post(new ShutdownTask(this));
      }
   }
}
