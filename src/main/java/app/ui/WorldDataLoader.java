/*
 * Reads a routine record with its shares and cached settings, and on reset makes it the
 * attachment's active trade; apply does nothing.
 */
package app.ui;

public final class WorldDataLoader extends BaseRecord {
  public EpisodeInfo worldData;

  @Override
  public final void read() {
    worldData = readRoutine();
    // Counts are read as unsigned bytes, so there can be up to 255 shares or cache entries; zero
    // gives empty arrays.
    var shareCount = reader.get() & 0xff;
    var shares = new ListenerHolder[shareCount];
    for (var i = 0; i < shareCount; i++) {
      shares[i] = new ListenerHolder(reader.get(), readObjectId());
      shares[i].setRecord(readAttributes());
    }
    worldData.shares = shares;
    var cacheCount = reader.get() & 0xff;
    var cacheEntries = new ItemStats[cacheCount];
    for (var i = 0; i < cacheCount; i++) {
      cacheEntries[i] = readSettings();
    }
    worldData.setCache(cacheEntries);
  }

  @Override
  public final void apply() {
  }

  @Override
  public final void onReset() {
    getAttachment().activeTrade = worldData;
  }
}
