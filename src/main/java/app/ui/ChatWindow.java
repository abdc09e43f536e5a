package app.ui;

/**
 * A detail window the HUD opens for one pending entry (HudScreen.openChatWindow): one per owner,
 * kept in HudScreen.chatWindows; opening it again for the same owner closes it.
 */
public final class ChatWindow extends WindowBase {
  public final TimedEntry entry;

  public ChatWindow(TimedEntry entry) {
    this.entry = entry;
    setStyleName("chat-window");
    setOnClose(() -> HudScreen.instance.closeChatWindow(entry.owner));
  }
}
