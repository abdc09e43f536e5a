package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The code doesn't give this class: GameClient.hud, whose selection TradeScreen clears when it
 * goes back to the lobby. The code gives nothing else of it.
 */
public final class ClientHud {
  public final AtomicReference<Object> selection = new AtomicReference<>();
}
