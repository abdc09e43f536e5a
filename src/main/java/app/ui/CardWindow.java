package app.ui;

/**
 * The window of one card (HudScreen.openWindow): one per card key, cascaded from the last one.
 * Closing goes through HudScreen.removeWindow, which keeps the position for the next.
 * The code gives the window's parts but not the window: its header (SlotHeadline) with the
 * monster's name and level, the six stats each with its IV label (IvsCommand, whose menu sets the
 * IVs), and the monster's moves, in their plainest layout. CardUpdate shows a changed card again.
 */
public final class CardWindow extends FocusableWidget {
  public final HudScreen hud;
  public final Card card;
  public final Tag2 options;
  /** The widget the window was opened from (a slot or list cell), if any. */
  public Widget3 opener;
  public final SlotHeadline headline = new SlotHeadline();
  public final TextLabel[] stats = new TextLabel[Cell2.VALUES.length];
  public final IvsCommand[] ivs = new IvsCommand[Cell2.VALUES.length];
  public final TextLabel[] moves = new TextLabel[4];

  public CardWindow(HudScreen hud, Card card, Tag2 options, boolean closable, boolean modal) {
    this.hud = hud;
    this.card = card;
    this.options = options;
    setModal(modal);
    if (closable) {
      setOnClose(() -> hud.removeWindow(card.key));
    }
    setStyleName("card-window");
    setTitle(card.getDisplayName());
    ActionButton panel = new ActionButton();
    this.headline.setStyleName("label-title");
    ParallelGroup names = panel.createParallelGroup();
    ParallelGroup values = panel.createParallelGroup();
    ParallelGroup ivColumn = panel.createParallelGroup();
    ProportionalGroup rows = panel.createSequentialGroup(this.headline);
    // A row per stat: its name (the stat texts TradeScreen names, 520 on), its value and its IV.
    for (Cell2 cell : Cell2.VALUES) {
      TextLabel name = new TextLabel(Text.get(cell.nameIndex + 520));
      this.stats[cell.index] = new TextLabel("");
      this.ivs[cell.index] = new IvsCommand(this.headline, "", cell, card);
      names.addWidget(name);
      values.addWidget(this.stats[cell.index]);
      ivColumn.addWidget(this.ivs[cell.index]);
      rows.addGroup(panel.createParallelGroup(name, this.stats[cell.index], this.ivs[cell.index]));
    }
    ParallelGroup columns = panel.createParallelGroup(this.headline);
    columns.addGroup(panel.createSequentialGroup().addGroup(names).addGap(10).addGroup(values).addGap(10).addGroup(ivColumn));
    for (int i = 0; i < this.moves.length; i++) {
      this.moves[i] = new TextLabel("");
      columns.addWidget(this.moves[i]);
      rows.addWidget(this.moves[i]);
    }
    panel.setHorizontalGroup(columns);
    panel.setVerticalGroup(rows);
    setContent(panel);
    showCard();
    pack();
  }

  /**
   * Under the HUD the window has its theme, and so its size: one that HudScreen.openWindow
   * centred takes it about that centre; a saved or cascaded place stays its top left. Then it is
   * kept inside the screen.
   */
  @Override
  public final void onAttach(Event root) {
    // The fade in first, as the HUD's other windows (FocusableWidget).
    super.onAttach(root);
    int oldWidth = this.width;
    int oldHeight = this.height;
    pack();
    if (this.x == GameGlobals.tutorialState.getScreenWidth() / 2 - oldWidth / 2
        && this.y == GameGlobals.tutorialState.getScreenHeight() / 2 - oldHeight / 2) {
      setPosition(this.x - (this.width - oldWidth) / 2, this.y - (this.height - oldHeight) / 2);
    }
    clampPosition();
  }

  /** Shows the card's current name, level, stats, IVs and moves (again after CardUpdate). */
  public final void showCard() {
    PokemonData monster = this.card.owner;
    this.headline.slotId = monster.slotIndex;
    // The level as the party's MonsterFrame writes it.
    this.headline.setText2(TextUtil.appendLabel(59, new StringBuilder(this.card.getDisplayName()).append("  "), " ")
        .append(monster.formNumber).toString());
    for (Cell2 cell : Cell2.VALUES) {
      this.stats[cell.index].setText2(String.valueOf(this.card.effects.statFor(cell)));
      this.ivs[cell.index].setText2(String.valueOf(monster.ivFor(cell)));
    }
    for (int i = 0; i < this.moves.length; i++) {
      short move = i < monster.moves.length ? monster.moves[i] : 0;
      this.moves[i].setText2(move > 0 ? Catalog.getInstance().getCard(move).getNameText() : "-");
    }
  }
}
