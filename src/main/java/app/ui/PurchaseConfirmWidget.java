/*
 * Builds a confirmation window for a board screen: a heading, three rows each with a hidden
 * checkbox and two formatted text labels, and a confirm button. Checkbox states come from bits of
 * a value read through the game client's cooldown store. Clicking the button, or pressing a key
 * that matches either Suit binding, closes the window and hands focus back to the board screen.
 * Each update re-runs layout and keeps the panel centred.
 */
package app.ui;

import java.text.NumberFormat;

public final class PurchaseConfirmWidget extends Window implements InputListener {
  /**
   * Screen that gets focus back when the confirm button closes this window.
   */
  public final BoardScreen e;
  public final TableView p;
  public final Button button;

  public PurchaseConfirmWidget(BoardScreen shopWidget) {
    super(false, false);
    e = shopWidget;
    setStyleName("confirm-widget");
    TableView tw = new TableView();
    p = tw;
    tw.setStyleName("confirm-panel");
    LayoutRoot root = tw.root;
    root.setSpacing(10.0f);
    root.defaults().fillWidth().pad(5.0f);
    root.add(new TextLabel(Text.get(16777271))).span(3).endRow();
    root.nextRow();
    Checkbox[] checkboxes = new Checkbox[3];
    TextLabel[] materialNameLabels = new TextLabel[3];
    TextLabel[] materialRequiredLabels = new TextLabel[3];
    // Stays 0 when no game client exists, so every checkbox starts unchecked.
    short hideMask = 0;
    GameClient gameClient = GameGlobals.versionInfo;

    if (gameClient != null) {
      hideMask = gameClient.getCooldowns().getValue((byte) 4, (short) 1495);
    }

    for (int i = 0; i < 3; ++i) {
      checkboxes[i] = new Checkbox();
      checkboxes[i].setVisible(false);
      // Bit i of the mask sets checkbox i; for example a mask of 5 (binary 101) checks rows 0 and
      // 2 and leaves row 1 unchecked.
      checkboxes[i].setChecked((hideMask & 1 << i) != 0);
      materialNameLabels[i] = new TextLabel();
      materialRequiredLabels[i] = new TextLabel();
      root.add(checkboxes[i]).add(materialNameLabels[i]).add(materialRequiredLabels[i]);
      root.nextRow();
    }

    materialNameLabels[0].setText2(Text.getFormatted(16777268, NumberFormat.getInstance().format(999)));
    materialRequiredLabels[0].setText2(Text.getFormatted(16777270, NumberFormat.getInstance().format(500)));
    materialNameLabels[1].setText2(Text.getFormatted(16777268, NumberFormat.getInstance().format(9999)));
    materialRequiredLabels[1].setText2(Text.getFormatted(16777270, NumberFormat.getInstance().format(5000)));
    materialNameLabels[2].setText2(Text.getFormatted(16777269, NumberFormat.getInstance().format(8)));
    // Unlike the other labels, the last required-label shows the name of registry entry 4675,
    // which getOrCreate supplies.
    materialRequiredLabels[2].setText2(EntryRegistry2.getInstance().getOrCreate((short) 4675).getName());

    Button button1 = new Button(Text.get(Keys.hotbar2Key));
    button = button1;
    button1.setOnClick(this::onConfirm);
    ((LayoutRoot) p.root.getLayout()).add(button1).span(3).endRow();
    p.row();
    addChild(tw);
    // The managed flag is set only when GameGlobals reports a touch or mobile device.
    managed = GameGlobals.isTouchOrMobile();
  }

  /**
   * Returns true to mark the click as handled after closing and moving focus.
   */
  public final boolean onConfirm() {
    close();
    FocusManager2.requestFocus(e);
    return true;
  }

  @Override
  public final void onClose(Event event) {
    FocusManager2.requestFocus(button);
  }

  @Override
  public final boolean handleEvent(Event2 e) {
    // Only key presses are checked; releases and non-key events go to the parent handler.
    if (InputUtil.isKeyEvent(e.type) && e.isPressed()) {
      // Either binding triggers the same button click as a pointer tap, so both paths run
      // onConfirm.
      if (Suit.primary != null && Suit.primary.matches(e.keyCode)) {
        button.fireClick();
        return true;
      }

      if (Suit.secondary != null && Suit.secondary.matches(e.keyCode)) {
        button.fireClick();
        return true;
      }
    }

    return super.handleEvent(e);
  }

  @Override
  public final void onUpdate(Event root) {
    // Layout is invalidated and re-centred on every update, so size changes in the labels take
    // effect on the next pass.
    super.onUpdate(root);
    p.invalidateLayout();
    p.setAlign(Align.CENTER);
    invalidateLayout();
  }
}
