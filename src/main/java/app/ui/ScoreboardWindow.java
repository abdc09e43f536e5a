/*
 * Window listing scoreboard results: a title, a points label, a status label and a scrollable
 * table built from totals, shards and rewards. Closing the window or pressing the close key calls
 * model.dismiss(). When attached to a theme it falls back to the "label" style if the theme's
 * dialog layout has no entry for the status label's style. Layout fills the screen on touch or
 * mobile and otherwise sizes the scroller to the window.
 */
package app.ui;

public final class ScoreboardWindow
  extends Window
  implements InputListener {
  public final HudScreen model;

  public final Scroller contentBox;

  public final KeyedLabel statusLabel;

  public ScoreboardWindow(HudScreen model, int titleKey, byte isRanked, boolean temporary, int[] totals, int[] shards, RewardDescriptor[] rewards) {
    super(GameGlobals.isTouchOrMobile());
    this.model = model;
    setStyleName("scoreboard-window");
    // The title formats key 16805053 with the string for titleKey.
    setTitle(Text.format(16805053, Text.getString(titleKey)));
    setPriority(1);
    setOnClose(() -> model.dismiss());
    // The byte is shown as its number, so 1 prints as "1".
    TextLabel pointsLabel = new TextLabel(Text.format(16805160, String.valueOf(isRanked)));
    // A temporary result uses key 16805161 and the danger style; otherwise key 16805162 and the
    // good style.
    KeyedLabel keyedLabel = new KeyedLabel((temporary ? 16805161 : 16805162));
    this.statusLabel = keyedLabel;
    if (temporary) {
      keyedLabel.setStyleName("label-danger");
    } else {
      keyedLabel.setStyleName("label-good");
    }
    Scroller scroller = new Scroller();
    this.contentBox = scroller;
    scroller.setScrollMode(2);
    ScoreboardTable table = new ScoreboardTable();
    table.setStyleName("scoreboard-table");
    table.setModel(new BallStatsTableModel(totals, shards, rewards));
    StringCellRenderer renderer = new StringCellRenderer();
    table.setRenderer(String.class, renderer);
    scroller.setContent(table);
    TableView dialogLayout = new TableView();
    dialogLayout.setStyleName("dialoglayout");
    (dialogLayout.root.addRow(10.0F)).minHeight((GameGlobals.isTouchOrMobile() ? 60.0F : 40.0F));
    dialogLayout.root.add(pointsLabel);
    dialogLayout.root.row();
    dialogLayout.root.add(keyedLabel);
    dialogLayout.root.row();
    // The scroller takes the remaining space below the two labels.
    dialogLayout.root.add(scroller).expand();
    addChild(dialogLayout);
  }

  @Override
  public final void attach(UpdateHook hook) {
    ThemeNode theme;
    // The hook is cast to ThemeNode, so any other hook type throws; without a "dialoglayout" child
    // the style is left alone.
    if ((theme = (ThemeNode)hook).children.get("dialoglayout") != null) {
      UpdateHook dialogTheme = theme.loadChildTheme("dialoglayout", true);
      String styleClass = ((Widget3)this.statusLabel).styleName;
      if (((ThemeNode)dialogTheme).children.get(styleClass) == null) {
        Widget3 label = this.statusLabel;
        String fallback = "label";
        // The label is restyled and refreshed only when its style actually changes.
        if (!fallback.equals(label.styleName)) {
          label.setStyleClass(fallback);
          label.refresh();
        }
      }
    }
    // The style fallback is applied before the superclass attaches the theme.
    super.attach(theme);
  }

  @Override
  public final void onAttached(Event event) {
    super.onAttached(event);
    // Focus is requested after the superclass has handled the attach.
    FocusManager2.requestFocus(this);
  }

  @Override
  public final void layout() {
    if (GameGlobals.isTouchOrMobile()) {
      fillScreen();
    } else {
      // Off touch devices the scroller takes the window's full width and height.
      this.contentBox.setSize(width, height);
    }
    super.layout();
  }

  @Override
  public final boolean handleEvent(Event2 event) {
    // Only key presses are checked; a press of the close key, when one is set, dismisses the model
    // and consumes the event, and anything else goes to the superclass.
    if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
      int keyCode = event.keyCode;
      Suit closeKey = Suit.closeKey;
      int mode = GameConfig.inputMode;
      if (closeKey != null && closeKey.matches(keyCode)) {
        this.model.dismiss();
        return true;
      }
    }
    return super.handleEvent(event);
  }
}
