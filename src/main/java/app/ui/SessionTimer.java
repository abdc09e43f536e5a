package app.ui;

/**
 * Record that holds the server time offset in seconds.
 */
public final class SessionTimer extends BaseRecord {

  public int serverTimeOffset;

  @Override
  public void read() {
    this.serverTimeOffset = this.reader.getInt();
  }

  @Override
  public void apply() {
    // The clock offset is local Unix seconds minus the server value, as LoginHandler sets it,
    // e.g. 1000 - 30 = 970. The cast to int keeps it in 32 bits.
    Clock3.INSTANCE.timeOffset = (((int) (System.currentTimeMillis() / 1000l)) - this.serverTimeOffset);
  }
}
