/*
 * When run, shows the donate banner through the global version info and then refreshes the owning
 * panel.
 */
package app.ui;

public final class SaveTask implements Runnable {
   public final PanelComponent owner;

   public SaveTask(PanelComponent owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      BaseComponent owner = this.owner;
      GameGlobals.versionInfo.showDonateBanner();
      owner.refresh();
   }
}
