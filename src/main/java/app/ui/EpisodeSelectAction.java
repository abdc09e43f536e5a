package app.ui;

/**
 * The click on an episode's row button (ItemTableModel2), which the code names but doesn't give:
 * a row holds only the episode's head, so the click asks the server for that episode by its key
 * (LongWriter2); its answer (WorldDataLoader, then EntryLoader with its matches) reaches
 * GameClient.onTradeUpdated, which opens it in the stats window (StatsWindow.showEpisode).
 */
public final class EpisodeSelectAction implements Runnable {
  public final ItemTableModel2 model;
  public final EpisodeInfo episode;

  public EpisodeSelectAction(ItemTableModel2 model, EpisodeInfo episode) {
    this.model = model;
    this.episode = episode;
  }

  @Override
  public final void run() {
    GameGlobals.versionInfo.connection.sendPacket(new LongWriter2(this.episode.owner));
  }
}
