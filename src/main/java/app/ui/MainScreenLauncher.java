package app.ui;

public final class MainScreenLauncher extends SharedBaseScene {
  public MainScreenLauncher() {
    super("shared-minimized");
    setPriority(1);
    setTitle(Text.get(76));
    content = new ActionButton();
    menu.setText(Text.get(76));
    menu.setOnClick(MainScreenLauncher::openScreen);
    panel.setVisible(true);
    // Exiting leaves this minimized launcher open.
    closeOnExit = false;
  }

  /**
   * Pushes a new MainWindow each time it is called, so repeated clicks stack screens.
   */
  public static void openScreen() {
    GameGlobals.versionInfo.game.showDialog(new MainWindow());
  }
}
