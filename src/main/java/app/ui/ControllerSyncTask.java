/*
 * Runnable that, when run, asks the shared HudScreen instance to open a window for its source
 * button's monster data and entry, passing Tag2.Alpha and false.
 */
package app.ui;

public final class ControllerSyncTask implements Runnable {
  public final MonsterDexButton2 source;

  @Override
  public final void run() {
    final HudScreen gameView;

    (gameView = HudScreen.instance)
      .openWindow(
        this.source.monsterData
          , this.source.monsterEntry
          , Tag2.Alpha
          , false
      )
    ;
  }

  public ControllerSyncTask(MonsterDexButton2 source) { super(); this.source = source; }
}
