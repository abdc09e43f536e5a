package app.ui;

/**
 * A character slot's click on the character select: asks the game server to enter the world as
 * that character, as the name search does once its word is typed. The server answers with
 * SessionStartup.
 */
public final class SlotClickHandler implements Runnable {
   public final SourceHolder character;
   public final GameClient client;

   public SlotClickHandler(CharacterSelectScreen screen, SourceHolder character, GameRoot root, GameClient client) {
      this.character = character;
      this.client = client;
   }

   @Override
   public final void run() {
      if (this.client.getConnectionState() == ConnectionState.AUTHED) {
         this.client.connection.sendPacket(new LongFieldWriter(this.character.settings.owner));
      }
   }
}
