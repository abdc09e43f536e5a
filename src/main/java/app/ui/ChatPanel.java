package app.ui;

import java.util.ArrayList;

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
  public final TextLabel textArea;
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
    setHorizontalGroup(createParallelGroup(textArea, input));
    setVerticalGroup(createSequentialGroup(textArea, input));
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
    input.removeFocus();
    input.setVisible(false);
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
    while (messages.size() > MAX_MESSAGES) {
      messages.remove(0);
    }
    refresh();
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

  /** Rebuilds the message view. */
  public final void refresh() {
    StringBuilder text = new StringBuilder();
    for (SessionRequest message : messages) {
      if (text.length() > 0) {
        text.append('\n');
      }
      if (message.name != null && !message.name.isEmpty()) {
        text.append(message.name).append(": ");
      }
      text.append(message.text);
    }
    textArea.setText(text.toString());
    invalidateLayout();
  }
}
