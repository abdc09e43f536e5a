package app.ui;

import java.util.ArrayList;

/**
 * The application whose pause and resume PauseToggleTask carries out on the game's sounds, music and platform player.
 * The code doesn't give this class: its plainest form from that caller.
 */
public class AppLifecycle {
  public final Game game = new Game();

  /** What the application runs: its settings, active sounds, music and platform services. */
  public static class Game {
    public final Settings settings = new Settings();
    public final Sounds activeSounds = new Sounds();
    public Suspendable music;
    public Object platform;
  }

  public static class Settings {
    public boolean soundEnabled = true;
  }

  /** The sounds playing now, walked with a SuspendableIterator. */
  public static class Sounds extends ArrayList<Suspendable> {
    @Override
    public SuspendableIterator iterator() {
      return new SuspendableIterator(this);
    }
  }
}
