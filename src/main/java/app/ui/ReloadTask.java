package app.ui;

public final class ReloadTask implements Runnable {
   public final GameClient callback;
   public final GameRoot owner;

   public ReloadTask(GameRoot owner, GameHandler handler) {
      this.owner = owner;
      this.callback = handler;
   }

   /**
    * Old screens are disposed before a new character screen is built and swapped in. Only
    * pendingScreen and the queue panel are set to null here.
    */
   @Override
   public final void run() {
      Widget3 screen;
      if ((screen = this.owner.characterScreen) != null) {
         screen.dispose();
      }

      if ((screen = this.owner.pendingScreen) != null) {
         screen.dispose();
         this.owner.pendingScreen = null;
      }

      if ((screen = this.owner.overlay) != null) {
         screen.dispose();
      }

      // The login queue is over once the characters come: its panel goes (the code doesn't say where).
      if ((screen = this.owner.queuePanel) != null) {
         screen.hide();
         this.owner.queuePanel = null;
      }

      this.owner.characterScreen = new CharacterSelectScreen(this.owner, this.callback);
      GameRoot root;
      CharacterSelectScreen created = (root = this.owner).characterScreen;
      root.showScreen(this.owner.currentScreen(), created);
      // Focus goes to the new screen's selected button after the swap.
      FocusManager2.requestFocus(this.owner.characterScreen.getSelectedButton());
   }
}
