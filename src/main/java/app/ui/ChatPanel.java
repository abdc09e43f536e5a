package app.ui;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The HUD's chat box: the recent messages above an input line. HudScreen sizes it from the
 * client.gui.hud.chatframe.* settings; the collapsed chat-frame button (ToggleTask2) swaps it in
 * and out. Enter sends the input on the current channel through GameClient.handleChatCommand,
 * which runs slash commands first.
 */
public final class ChatPanel extends ActionButton {
  /** Messages kept for the view; older ones drop off. */
  public static final int MAX_MESSAGES = 100;

  public final Button chatFrame;
  public final HudScreen hud;
  /** Drops on a child of this widget land in the chat (ToolLayout). */
  public final Widget3 owner = this;
  /**
   * GameClient sets the chat's language font on it (nothing loads those fonts, README); the lines
   * are the labels of the lines box.
   */
  public final TextLabel textArea;
  /** The messages' lines, one label each, oldest first, in the toolkit's scroll pane (lineScroller). */
  public final BoxLayout lines = new BoxLayout(BoxLayout.VERTICAL);
  public final Scroller lineScroller;
  /** While set, the pane shows the newest line after each layout; a new line sets it, the wheel clears it away from the end. */
  public boolean followNewest = true;
  public final NumberField input;
  public final Widget3 inputWidget;
  public final ArrayList<SessionRequest> messages = new ArrayList<>();
  /** The channel the input sends on. */
  public Channels mode = Channels.NORMAL;
  /** The partner of whisper mode. */
  public String whisperTarget;
  public boolean locked;
  /** False while HudScreen sizes and places the panel from the settings. */
  public boolean suspended = true;

  public ChatPanel(Button chatFrame, HudScreen hud) {
    this.chatFrame = chatFrame;
    this.hud = hud;
    setStyleName("chatframe");
    this.textArea = new TextLabel();
    this.input = new NumberField();
    this.inputWidget = this.input;
    this.input.onChange(key -> {
      if (key == NumberField.KEY_ENTER) {
        send();
      }
    });
    this.lineScroller = new Scroller(lines) {
      /** The pane asks for no height: it takes what the input line leaves of the box, and the lines scroll in it. */
      @Override
      public int getPrefInnerHeight() {
        return 0;
      }

      @Override
      public void layout() {
        wrapLines(getInnerWidth());
        super.layout();
        if (followNewest) {
          setScrollPosition(getMaxScrollY());
        }
      }

      @Override
      public boolean handleEvent(Event2 event) {
        boolean taken = super.handleEvent(event);
        if (event.type == Event2.MOUSE_WHEEL) {
          followNewest = scrollY >= getMaxScrollY();
        }
        return taken;
      }
    };
    this.lineScroller.setScrollMode(Scroller.SCROLL_VERTICAL);
    this.lineScroller.setClipping();
    setHorizontalGroup(createParallelGroup(lineScroller, input));
    setVerticalGroup(createSequentialGroup(lineScroller, input));
  }

  /** Escape in the input line gives the keys back to the game (closeInput). */
  @Override
  public boolean handleEvent(Event2 event) {
    if (event.type == Event2.KEY_PRESSED && !event.typed && Suit.ESCAPE.matches(event.keyCode) && input.hasFocus()) {
      closeInput();
      return true;
    }
    return super.handleEvent(event);
  }

  /**
   * Gives the keys back to the game (Escape in the line, a click on the world): the line lets go
   * of them and hides, keeping what was typed, so the HUD no longer hands it the focus while it
   * shows (HudScreen.addChild), until it opens again (openInput).
   */
  public final void closeInput() {
    boolean hadKeys = input.hasFocus();
    input.removeFocus();
    input.setVisible(false);
    // The keys go back to the window that held them before the line took them (the trainer card),
    // as they were before Enter; with none, to the game.
    if (hadKeys && input.focusBefore != null && input.focusBefore.isShowing()) {
      input.focusBefore.requestFocus();
    }
  }

  /** Opens the input line (Enter in the world, a whisper, an item dropped on the chat): it shows and takes the keys. */
  public final void openInput() {
    input.setVisible(true);
    FocusManager2.requestFocus(input);
  }

  /** Sends the input line and clears it when something went out or a command ran. */
  public final void send() {
    GameClient client = GameGlobals.versionInfo;
    String text = input.getText();
    if (client == null || text.trim().isEmpty()) {
      return;
    }
    String args = mode == Channels.WHISPER ? whisperTarget : null;
    if (client.handleChatCommand(mode, text, args, true) != 0) {
      input.setText("");
    }
  }

  /** An incoming message (GameHandler.dispatchMessage); fromHistory is true for replayed ones. */
  public final void handleMessage(SessionRequest message, boolean fromHistory) {
    messages.add(message);
    lines.addChild(lineOf(message));
    while (messages.size() > MAX_MESSAGES) {
      messages.remove(0);
      lines.removeChild(0);
    }
    followNewest = true;
    invalidateLayout();
  }

  /** Starts a whisper to the partner (/w and /r): the input switches to whisper mode. */
  public final void addMessage(String partner) {
    this.whisperTarget = partner;
    setMode(Channels.WHISPER);
    setVisible(true);
    openInput();
  }

  /** An item dropped on the chat (ToolLayout): its tag joins the typed line, which takes the focus. */
  public final void setItem(Descriptor2 descriptor) {
    input.setText(input.getText() + "{I:" + descriptor.info.owner + "}");
    openInput();
  }

  public final void setMode(Channels channel) {
    this.mode = channel;
  }

  public final void setLocked(boolean locked) {
    this.locked = locked;
  }

  /** Switches the theme entry; reset() then drops the typed text. */
  public final void select(String styleName) {
    setStyleName(styleName);
  }

  public final void reset() {
    input.setText("");
  }

  /** Rebuilds the message view (the messages changed: sent flags, /clear). */
  public final void refresh() {
    lines.removeAllChildren();
    for (SessionRequest message : messages) {
      lines.addChild(lineOf(message));
    }
    followNewest = true;
    invalidateLayout();
  }

  /** A message's line: its sender's name before its text, highlighted (chat-highlight) as the chat settings say. */
  public static TextLabel lineOf(SessionRequest message) {
    TextLabel line = new TextLabel(textOf(message));
    if (highlighted(message)) {
      line.setStyleName("chat-highlight");
    }
    return line;
  }

  /** A message's text as its line shows it, unwrapped. */
  public static String textOf(SessionRequest message) {
    return (message.name != null && !message.name.isEmpty() ? message.name + ": " : "") + message.text;
  }

  /**
   * Wraps each line at the width the pane leaves its text (TextFormatter, as the shop wraps its
   * descriptions), so that a line longer than the box reads to its end on the rows below. The
   * pane's layout calls it before it measures the lines: their heights follow the wrap.
   */
  public final void wrapLines(int width) {
    for (int i = 0; i < messages.size() && i < lines.getChildCount(); i++) {
      TextLabel line = (TextLabel) lines.getChild(i);
      int room = width - lines.insetLeft - lines.insetRight - line.insetLeft - line.insetRight;
      String text = textOf(messages.get(i));
      line.setText2(line.peer == null || room <= 0 ? text : TextFormatter.format(text, line.peer, room));
    }
  }

  /**
   * The chat settings' highlights (WordPingWindow): a whisper while client.ui.chat.whisper_highlight
   * is on; another player's line that holds one of the ping words (client.ui.chat.notification.word_list,
   * separated by semicolons), or the player's name while client.ui.chat.name_highlight is on.
   * JUDGEMENT: the code gives no matching rule; a word matches anywhere in the text, in any case;
   * the player's own lines and the game's notices (channels no player speaks in) ping nobody.
   */
  public static boolean highlighted(SessionRequest message) {
    if (message.context == Channels.WHISPER) {
      return GameConfig.whisperHighlightEnabled;
    }
    EntityManager2 world = GameGlobals.versionInfo == null ? null : GameGlobals.versionInfo.entityManager;
    if (message.text == null || !message.context.isPlayerName() || world != null && world.playerKey.equals(message.mode)) {
      return false;
    }
    String text = message.text.toLowerCase(Locale.ROOT);
    if (GameConfig.nameHighlightEnabled && world != null && world.player != null
        && !world.player.getDisplayName().isEmpty() && text.contains(world.player.getDisplayName().toLowerCase(Locale.ROOT))) {
      return true;
    }
    for (String word : GameConfig.notificationWordList.split(";")) {
      if (!word.trim().isEmpty() && text.contains(word.trim().toLowerCase(Locale.ROOT))) {
        return true;
      }
    }
    return false;
  }
}
