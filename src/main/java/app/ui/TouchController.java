/*
 * Handles key events for the encounter counter. On touch or mobile, key 3 schedules a half-second
 * hold timer that opens a help dialog; key 4 toggles the menu when the timer still has an owner
 * and then cancels it. Elsewhere, key 4 opens or closes the HUD's encounter frame. Every key event
 * is consumed, repeated ones without any action.
 */
package app.ui;

public final class TouchController extends TableView {

   public final RunnableTask holdTimer = new RunnableTask(TouchController::showHelpDialog);
   public final EncounterCounter menu;

   public TouchController (EncounterCounter menu) {
      super();
      this.menu = menu;
   }

   public static void showHelpDialog() {
      // The dialog is modal, and confirming it turns off the encounter counter setting.
      ConfirmDialog5 dialog = new ConfirmDialog5(Strings2.getString(8162), () -> ClientSettings.showEncounterCounter = false, null);
      dialog.modal = true;
      GameRoot.rootWidget.show(dialog);
   }

   @Override
   public final boolean handleEvent(Event2 keyEvent) {
      if (!keyEvent.isKeyEvent()) {
         return super.handleEvent(keyEvent);
      } else if (keyEvent.keyRepeated) {
         return true;
      } else {
         switch (keyEvent.keyCode) {
            case 3:
               if (GameGlobals.isTouchOrMobile()) {
                  TaskScheduler.get().schedule(this.holdTimer, 0.5F);
               }

               return true;
            case 4:
               if (!GameGlobals.isTouchOrMobile()) {
                  HudScreen hud = HudScreen.instance;
                  // A null frame means none is shown: one is created, added, measured and
                  // centered; otherwise the existing frame is detached and cleared.
                  if (hud.encounterFrame == null) {
                     hud.encounterFrame = new EncounterFrame(hud);
                     hud.addChild(hud.encounterFrame);
                     hud.encounterFrame.measure();
                     hud.encounterFrame.invalidate();
                     hud.encounterFrame.alignTo(Align.CENTER);
                  } else {
                     hud.detachChild(hud.encounterFrame);
                     hud.encounterFrame = null;
                  }
               } else {
                  if (this.holdTimer.owner != null) {
                     this.menu.toggleExpanded();
                  }

                  this.holdTimer.cancel();
               }
            // Case 4 falls through here, so it also returns true.
            default:
               return true;
         }
      }
   }
}
