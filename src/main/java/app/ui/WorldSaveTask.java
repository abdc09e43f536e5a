package app.ui;

/** Runnable that closes the client's connection. */
public final class WorldSaveTask implements Runnable {
  public final GameClient world;

  public WorldSaveTask(GameClient logic) {
    this.world = logic;
  }

  @Override
  public void run() {
    this.world.connection.closeConnection();
  }
}
