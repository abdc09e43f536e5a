/*
 * Clickable scaled widget that serves as its own click handler. On click, it asks the loader to
 * push a child for its request id and owner, and refreshes the returned widget if there is one.
 */
package app.ui;

public final class LoadTask2 extends ScaledWidget implements Runnable {
   public final MenuButtonSource owner3;
   public final MenuBase loader;
   public final int requestId;

   public LoadTask2(MenuButtonSource owner, MenuBase loader, int requestId, CachedTexture texture, int x, int y) {
      super(owner, owner.getTitle(), texture, x, y);
      this.owner3 = owner;
      this.loader = loader;
      this.requestId = requestId;
      this.setOnClick(this);
   }

   @Override
   public final void run() {
      Widget3 value;
      if ((value = this.loader.pushChild(this.requestId, this.owner3, this, true)) != null) {
         value.refresh();
      }
   }
}
