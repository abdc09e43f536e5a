/*
 * Reads one flag byte; when it is set, process marks the connection AUTHED, and apply posts text
 * 1516 as a system announcement, zeroes the queue position and queues a LevelWriter on any battle
 * connection.
 */
package app.ui;

/** Reads a flag; when set, marks the connection authenticated and posts a system announcement. */
public final class ModeratorHandler extends InboundMessage {
  public boolean isModerator;

  @Override
  public void read() {
    // Masking reads the byte unsigned, and only exactly 1 counts as set.
    this.isModerator = (this.reader.get() & 255) == 1;
  }

  @Override
  public void process() {
    if (this.isModerator) {
      ClientConnection3 m = (ClientConnection3) this.connection;
      ConnectionState3 w3 = ConnectionState3.AUTHED;
      m.state = w3;
    }
  }

  @Override
  public void apply() {
    if (this.isModerator) {
      GameClient main = ((ClientConnection3) this.connection).owner;
      String labResources = Text.resolve(1516);
      main.sendSystemMessage(labResources, Channels.SYSTEM_ANNOUNCEMENTS);
      main.queuePosition = 0;
      ClientConnection3 sb3 = main.battleState;
      if (sb3 != null) {
        sb3.enqueue(new LevelWriter());
      }
    }
  }
}
