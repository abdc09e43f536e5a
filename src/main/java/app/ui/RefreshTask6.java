/*
 * Runnable wrapper: each run calls reset on the menu given at construction.
 */
package app.ui;

public final class RefreshTask6 implements Runnable {
   public final MenuBase refresher;

   public RefreshTask6(MenuBase menu) {
      this.refresher = menu;
   }

   @Override
   public final void run() {
      this.refresher.reset();
   }
}
