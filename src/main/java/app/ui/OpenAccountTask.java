/*
 * Runnable that opens the account's web page, built from its userId, through the display manager.
 */
package app.ui;

public final class OpenAccountTask implements Runnable {
   public final TableDef account;

   public OpenAccountTask(TableDef account) {
      this.account = account;
   }

   @Override
   public final void run() {
      ServiceRegistry.displayManager.openUrl("https://game.example/zh/accounts/" + this.account.userId);
   }
}
