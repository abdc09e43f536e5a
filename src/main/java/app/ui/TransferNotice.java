package app.ui;

/**
 * The code doesn't give this class: BrokerPanel's bid dialog for a listing (message, lowest bid,
 * highest bid, starting bid, step, the listing, the widget that gets the focus back). Built like
 * ConfirmDialog9: a spin box, OK sends the bid (BidRequest), cancel only closes.
 */
public final class TransferNotice extends Window {
  public final ActionButton panel;
  public final SteppedIntRange bounds;

  public TransferNotice(String message, int min, int max, int value, int step, MonsterRef listing, Widget3 slaveUi) {
    super(GameGlobals.isTouchOrMobile());
    setStyleName("confirm-widget");
    panel = new ActionButton();
    panel.setStyleName("confirm-panel");
    final TextLabel label = new TextLabel(message);
    label.setStyleName("label");
    bounds = new SteppedIntRange(min, max, value, step);
    final SpinBox spinNode = new ValueAdjuster2(bounds);
    spinNode.useDefaultPrefix();
    final Button okButton = new Button(Text.get(60));
    okButton.setOnClick(() -> {
      GameGlobals.versionInfo.connection.sendPacket(new BidRequest(listing.entry.owner, bounds.value));
      closeAndFocus(slaveUi);
    });
    final Button cancelButton = new Button(Text.get(Keys.CANCEL_TEXT));
    cancelButton.setOnClick(() -> closeAndFocus(slaveUi));
    panel.setVerticalLayout(panel.verticalBox().add(label).addBox(panel.horizontalBox().addAll(spinNode)).addBox(panel.verticalBox().addAll(okButton, cancelButton)).build());
    panel.setHorizontalLayout(panel.horizontalBox().add(label).addBox(panel.verticalBox().add(spinNode)).addBox(panel.horizontalBox().add(okButton).add(cancelButton)));
    setContent(panel);
  }

  public void closeAndFocus(Widget3 slaveUi) {
    close();
    if (slaveUi != null) {
      FocusManager2.requestFocus(slaveUi);
    }
  }
}
