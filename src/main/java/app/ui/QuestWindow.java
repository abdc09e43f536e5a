package app.ui;

import java.util.List;

/**
 * The town map, the window a server script opens (command 5, HudScreen.toggleGiftWindow) and the
 * town map item opens (GameHandler.handleAction); onClose runs when the HUD closes it and hands
 * the script its answer. The code gives its pieces, not its page: a TownmapCursor on each place of
 * the cartridge's town map rows (RecordTables' lists, which the cartridge's load fills), and the
 * place a cursor selects named below the map (its row's text id).
 */
public final class QuestWindow extends FocusableWidget implements TownmapHandler {
  /** Pixels per town map cell: the cursors are 16 * SCALE wide over cells of 8 * SCALE. */
  public static final int SCALE = 2;

  public final HudScreen hud;
  public final Runnable onClose;
  public final TextLabel placeLabel = new TextLabel("");
  public Spec selected;
  /** The cursors, one on each place. */
  public final Widget3 map;
  /** The places the cursors stand on, in the order of the map's children. */
  public final java.util.ArrayList<Spec> places = new java.util.ArrayList<>();

  public QuestWindow(HudScreen hud, Runnable onClose) {
    this.hud = hud;
    this.onClose = onClose;
    setStyleName("townmap");
    setOnClose(() -> hud.toggleGiftWindow(false, null));
    Widget3 map = this.map = new Widget3() {
      @Override
      public void layout() {
        for (int i = 0; i < this.children.size(); i++) {
          Spec spec = places.get(i);
          this.children.get(i).setPosition(getInnerX() + spec.x * 8 * SCALE, getInnerY() + spec.y * 8 * SCALE);
        }
      }
    };
    int width = 0;
    int height = 0;
    for (Object rows : RecordTables.listMap.values()) {
      for (Spec spec : (List<Spec>) rows) {
        TownmapCursor cursor = new TownmapCursor(this, spec, SCALE);
        this.places.add(spec);
        map.addChild(cursor);
        width = Math.max(width, (spec.x + 2) * 8 * SCALE);
        height = Math.max(height, (spec.y + 2) * 8 * SCALE);
      }
    }
    // Sized by their least size, which the window's pack reads (a plain widget's preferred size
    // is where its children stand, before any layout at 0).
    map.setMinSize(width, height);
    map.setSize(width, height);
    Widget3 page = new Widget3() {
      @Override
      public void layout() {
        map.setPosition(getInnerX(), getInnerY());
        placeLabel.setPosition(getInnerX(), getInnerY() + map.height);
      }
    };
    page.addChild(map);
    page.addChild(this.placeLabel);
    page.setMinSize(Math.max(width, 160), height + 24);
    this.placeLabel.setSize(Math.max(width, 160), 24);
    setContent(page);
  }

  /** The window takes the size of its map, centred on the HUD (as the HUD's other dialogs). */
  @Override
  public final void layout() {
    super.layout();
    pack();
    setAlignment(Align.CENTER);
  }

  /** A cursor clicked: its place is the one selected, named under the map. */
  @Override
  public final void select(Spec spec) {
    this.selected = spec;
    // The cursor on the place selected shows so (the theme's selected look), the one before no longer.
    for (int i = 0; i < this.map.children.size(); i++) {
      this.map.children.get(i).setSelected(this.places.get(i) == spec);
    }
    this.placeLabel.setText(Text.getString(spec.nameId));
  }
}
