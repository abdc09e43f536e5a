/*
 * Handles the mapdebug message by adding a 600 by 400 debug window as the root widget's last
 * child.
 */
package app.ui;

public final class MapDebugTool extends NamedHandler {
  public MapDebugTool() {
    super("mapdebug");
  }

  @Override
  public final void onMessage(String[] args) {
    var dbg = new DebugWindow();
    GameRoot.rootWidget.addChildAt(GameRoot.rootWidget.childCount(), dbg);
    dbg.setSize(600, 400);
    dbg.show();
  }
}
