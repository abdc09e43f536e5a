package app.ui;

/**
 * The monster dex window (HudScreen.toggleMapWindow, quick menu item 1). PartyFrame opens it
 * filtered to one species; RuleTable refreshes it when the dex data changes.
 */
public final class MapWindow extends WindowBase {
  public final HudScreen hud;
  public final MapState state;
  public byte filterFlags;
  public Definition filterSpecies;

  public MapWindow(HudScreen hud, MapState state) {
    this.hud = hud;
    this.state = state;
    setStyleName("dex-window");
    setOnClose(hud::closeMapWindow);
  }

  /** Shows the entries of one species with the given owner flags. */
  public final void applyFilter(byte flags, Definition species) {
    this.filterFlags = flags;
    this.filterSpecies = species;
    refresh();
  }

  public final void refresh() {
    invalidateLayout();
  }
}
