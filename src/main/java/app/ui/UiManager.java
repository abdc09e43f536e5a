package app.ui;

import java.util.HashSet;

/**
 * The code doesn't give this class: TradeScreen pins itself while its search is open and unpins
 * itself on close. It keeps the pinned windows; the code doesn't give what else reads them.
 */
public final class UiManager {
  public static final UiManager INSTANCE = new UiManager();

  public final HashSet<Widget3> pinned = new HashSet<>();

  public final void setPinned(Widget3 window, boolean pin) {
    if (pin) {
      this.pinned.add(window);
    } else {
      this.pinned.remove(window);
    }
  }
}
