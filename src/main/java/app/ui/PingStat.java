package app.ui;

/** The HUD stat row with the last ping to the server in ms (GameClient.pingValue). */
public final class PingStat extends StatWidget {
  @Override
  public void update() {
    GameClient client = GameGlobals.versionInfo;
    String text = client == null ? "-" : (client.pingValue & 0xFFFF) + " ms";
    if (!text.equals(getText())) {
      setText(text);
    }
  }
}
