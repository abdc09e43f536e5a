/*
 * When run, sends an OpenItemPacket carrying the name of the menu entry at the stored index; that
 * index must lie within the menu's entries.
 */
package app.ui;

public final class OpenItemAction implements Runnable {

   public final int index;
   public final NameSource menu;

   public OpenItemAction(NameSource menu, int index) {
      super();
      this.menu = menu;
      this.index = index;
   }

   @Override
   public final void run() {
      GameClient client = GameGlobals.versionInfo;
      String name = this.menu.entries[this.index].name;
      client.connection.sendPacket(new OpenItemPacket(name));
   }
}
