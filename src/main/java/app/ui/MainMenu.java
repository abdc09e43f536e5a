package app.ui;

/**
 * The HUD's main menu window (HudScreen.toggleMainMenu; HUD button 1126 and the friend-list key):
 * the entries of HudScreen.buildMainMenu. An entry runs its action and closes the window.
 */
public final class MainMenu extends ActionButton {
  public final HudScreen hud;
  public final MenuBase menus;

  public MainMenu(HudScreen hud) {
    this.hud = hud;
    setStyleName("mainmenu");
    this.menus = new MenuBase(this);
    ScrollableTransformer menu = hud.buildMainMenu();
    // Every entry closes this window after its own action, as a popup menu closes after a click.
    for (Object item : menu.items) {
      if (item instanceof TextButton) {
        TextButton button = (TextButton) item;
        Runnable action = button.onClick;
        button.onClick = () -> {
          if (hud.mainMenu == this) {
            hud.toggleMainMenu();
          }
          if (action != null) {
            action.run();
          }
        };
      }
    }
    Widget3 view = menu.createMenu(menus, 1, this);
    setHorizontalGroup(createParallelGroup(view));
    setVerticalGroup(createSequentialGroup(view));
  }
}
