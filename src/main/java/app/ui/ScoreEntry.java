package app.ui;

/**
 * One row of ShowDialogMessage's high score list: the player's key, two scores and the player's
 * profiles. The code doesn't give this class's own behaviour; it holds the values read.
 */
public final class ScoreEntry {
  public final CacheKey2 key;
  public final int first;
  public final int second;
  public final ProfileHolder[] profiles;

  public ScoreEntry(CacheKey2 key, int first, int second, ProfileHolder[] profiles) {
    this.key = key;
    this.first = first;
    this.second = second;
    this.profiles = profiles;
  }
}
