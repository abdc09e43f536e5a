/*
 * Matches the enabled state of signupCombo and of every synchronizer to the two check boxes. Then
 * it stores checkB's state in the client's rateStatsB under the settings' statId and passes that
 * map to ClientSettings.setGameModeHistory.
 */
package app.ui;

public final class LightingUpdateTask implements Runnable {
   public final RenderContext3 context;
   public final StatKind settings;

   public LightingUpdateTask(RenderContext3 context, StatKind settings) {
      this.context = context;
      this.settings = settings;
   }

   public final void run() {
      // The controls are enabled only when settings is checkable and at least one box is checked;
      // any other case disables them all.
      if (this.settings.checkable && (this.context.checkA.isChecked() || this.context.checkB.isChecked())) {
         this.context.signupCombo.setEnabled(true);

         for(byte i = 0; i < this.context.synchronizers.length; ++i) {
            this.context.synchronizers[i].setEnabled(true);
         }
      } else {
         this.context.signupCombo.setEnabled(false);

         for(byte i = 0; i < this.context.synchronizers.length; ++i) {
            this.context.synchronizers[i].setEnabled(false);
         }
      }

      GameClient viewModel = GameGlobals.versionInfo;
      int slot = this.settings.statId;
      // The check box is stored as 1 when checked and 0 when not, after the put and before the map
      // is passed on.
      int value = this.context.checkB.isChecked() ? 1 : 0;
      viewModel.rateStatsB.put(slot, value);
      ClientSettings.setGameModeHistory(viewModel.rateStatsB);
   }
}
