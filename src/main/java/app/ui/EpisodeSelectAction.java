package app.ui;

/**
 * The click on an episode's row button (ItemTableModel2), which the code names but doesn't give:
 * the stats window that holds the table shows that episode.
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
    this.model.parent.host.showEpisode(this.episode);
  }
}
