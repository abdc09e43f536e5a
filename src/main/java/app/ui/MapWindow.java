package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The monster dex window (HudScreen.toggleMapWindow, quick menu item 1). PartyFrame opens it
 * filtered to one species; RuleTable refreshes it when the dex data changes. JUDGEMENT: the code
 * gives the window's pieces but not its page: the dex's species in number order, each a button
 * with its number and, once the player has seen it (dex group 1, which the trainer card counts),
 * its name, else "???"; and the chosen species' learn lists as the move table (ListModel), whose
 * cells show "???" while the species is unseen.
 */
public final class MapWindow extends FocusableWidget {
  public final HudScreen hud;
  public final DexFilter state;
  public byte filterFlags;
  public Definition filterSpecies;
  /** The dex's species, a button each, in dex order. */
  public final ArrayList<Button> speciesButtons = new ArrayList<>();
  public final Scroller speciesList = new Scroller();
  public final TextLabel speciesLabel = new TextLabel("");
  public final ListModel moves = new ListModel();
  public final TableAdapter moveTable = new TableAdapter(this.moves);

  public MapWindow(HudScreen hud, DexFilter state) {
    this.hud = hud;
    this.state = state;
    setStyleName("dex-window");
    setOnClose(hud::closeMapWindow);
    this.speciesList.setScrollMode(2);
    this.moveTable.registerRenderer(BoxLayout.class, new BoxLayoutRowStrategy());
    TableView page = new TableView();
    page.root.add(this.speciesLabel).fillX();
    page.root.row();
    page.root.add(new Scroller(this.moveTable)).expandFill();
    TableView table = new TableView();
    table.root.add(this.speciesList).width(180.0f).fillY();
    table.root.add(page).expandFill();
    addChild(table);
    refresh();
  }

  /** Shows the entries of one species with the given owner flags. */
  public final void applyFilter(byte flags, Definition species) {
    this.filterFlags = flags;
    this.filterSpecies = species;
    refresh();
  }

  /** Builds the species list and the chosen species' page again from the dex flags. */
  public final void refresh() {
    DecimalFormat number = new DecimalFormat("000");
    TableView list = new TableView();
    this.speciesButtons.clear();
    for (Definition species : Registry.getInstance().getSortedItems((byte) -1)) {
      String name = this.state.isKnown((byte) 1, species.baseId) ? species.getDisplayName() : "???";
      Button button = new Button(number.format(species.getDefaultSlot()) + " " + name);
      button.setOnClick(() -> applyFilter(this.filterFlags, species));
      this.speciesButtons.add(button);
      list.root.add(button).fillX();
      list.root.row();
    }
    this.speciesList.setContent(list);

    Definition species = this.filterSpecies;
    boolean seen = species != null && this.state.isKnown((byte) 1, species.baseId);
    this.speciesLabel.setText(species == null ? "" : seen ? species.getDisplayName() : "???");
    ArrayList<Item2> rows = new ArrayList<>();
    if (species != null) {
      for (Category8 kind : Category8.VALUES) {
        for (short move : species.getListFor(kind)) {
          rows.add(new Item2(move, (byte) 0, kind, null));
        }
      }
    }
    if (this.moves.items.length > 0) {
      this.moves.removeRows(0, this.moves.items.length);
    }
    this.moves.items = rows.toArray(new Item2[0]);
    this.moves.enabled = seen;
    this.moves.updateRows(0, this.moves.items.length);
    invalidateLayout();
  }
}
