package app.ui;

/**
 * A detail window the HUD opens for one pending entry (HudScreen.openChatWindow): one per owner,
 * kept in HudScreen.chatWindows; opening it again for the same owner closes it.
 */
public final class ChatWindow extends WindowBase {
  public final TimedEntry entry;
  /** The whispers this window has shown (GameHandler.filterMessage hands them on). */
  public final TextLabel lines = new TextLabel();

  public ChatWindow(TimedEntry entry) {
    this.entry = entry;
    setStyleName("chat-window");
    setOnClose(() -> HudScreen.instance.closeChatWindow(entry.owner));
    setContent(lines);
  }

  /** A whisper from the window's player: its line goes below the earlier ones. */
  public final void receive(SessionRequest msg) {
    String line = msg.name + ": " + msg.text;
    String shown = lines.getText();
    lines.setText2(shown == null || shown.isEmpty() ? line : shown + "\n" + line);
  }
}
