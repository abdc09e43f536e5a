/*
 * Builds a dialog for an expiring request: a message with its expiry, an integer input with its
 * caption, and confirm and cancel buttons in one panel. Confirm sends the request's entry key and
 * the field text in a NamedLongPacket over the game connection. Cancel closes and clears the
 * root's active widget. On layout the panel is measured, the widget takes its parent's size and
 * the panel is centered.
 */
package app.ui;

public final class ConfirmDialogWidget
  extends Widget3
{
  public final ActionButton panel;
  public final NumberField textField;
  
  public ConfirmDialogWidget(GameRoot root, ExpiringRequest req) {
    setStyleClass("confirm-widget");

    
    ActionButton panel = new ActionButton();
    this.panel = panel;
    panel.setStyleClass("confirm-panel");

    
    String sessionId = req.getMessage();
    // Stays "?" when the request has no expiry.
    String expire = "?";
    
    if (req.getExpiry() != null) {
      // Seconds become milliseconds before formatting, so an expiry of 90 seconds is passed as
      // 90000.
      expire = GameConfig.getPrimaryBinding().format(Long.valueOf(req.getExpiry().getSeconds() * 1000L));
    }
    
    // Key 1062 is used for permanent requests and 1061 otherwise; both get the message and the
    // expiry string as arguments.
    TextLabel label = new TextLabel(Text.formatArgs(req
          .isPermanent() ? 1062 : 1061, sessionId, expire));


    
    NumberField numberField = new NumberField();
    this.textField = numberField;
    // The field takes integers only, up to 16 characters.
    numberField.setInteger();
    numberField.setMaxLength(16);

    
    TextLabel fieldLabel = new TextLabel(Text.getString(1053));
    fieldLabel.setLabelFor(numberField);
    fieldLabel.getText();

    
    Button okButton = new Button(Text.getString(Keys.CONFIRM));
    // The lambda captures req, so confirming acts on the request this dialog was built for.
    okButton.setOnClick(() -> confirmRequest(req));


    
    Button cancelButton = new Button(Text.getString(Keys.CANCEL));
    cancelButton.setOnClick(() -> dismissWidget(root));


    
    // Each child appears in both the row and the column layout; the caption and field form a
    // parallel group here and a sequential one in the column layout.
    panel.setRowLayout(
        panel
        .rowBuilder()
        .add(label)
        .withConstraint(panel.createParallelGroup(fieldLabel, numberField))
        .add(okButton)
        .add(cancelButton)
        .build());


    
    panel.setColumnLayout(
        panel
        .columnBuilder()
        .withConstraint(panel.createSequentialGroup(fieldLabel, numberField))
        .add(label)
        .add(okButton)
        .add(cancelButton));


    
    addChild(panel);
  }

  
  /**
   * Closes whatever widget is active, not necessarily this one, and clears the reference even when
   * it was already null.
   */
  public static void dismissWidget(GameRoot root) {
    if (root.activeWidget != null) {
      root.activeWidget.close();
    }
    root.activeWidget = null;
  }

  
  @Override
  public final void layout() {
    // The panel is measured before the widget is resized and the panel aligned.
    this.panel.measure();
    fillScreen();
    this.panel.setAlign(Align.CENTER);
  }

  /** Called from layout; the code doesn't give it: the widget takes its parent's whole area. */
  public final void fillScreen() {
    Widget3 parent = getParent();
    // Without a parent the size is left unchanged.
    if (parent != null) {
      setSize(parent.getWidth(), parent.getHeight());
    }
  }

  /**
   * The field text is read at click time, so whatever the user typed last is sent together with
   * the request's entry key.
   */
  public final void confirmRequest(ExpiringRequest req) {
    GameClient game = GameGlobals.versionInfo;
    CacheKey2 bannedUser = req.entry.key;
    String reason = (this.textField.state).text;
    game.connection.sendPacket(new NamedLongPacket(bannedUser, reason));
  }
}
