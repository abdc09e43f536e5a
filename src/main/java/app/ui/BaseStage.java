package app.ui;

/**
 * One unit slot of a side's battle HUD: the unit's card (view), its stat-stage board, the coop
 * indicator and, on the player's side, the XP bar. SidePanel holds one per slot (ballViews).
 */
public abstract class BaseStage extends TableView {
	public final SidePanel world;
	public final Battle context;
	public final CardSelection key;
	public Unit currentItem;
	public CardWidget view;
	public final TableView board = new TableView();
	public TableView selection;
	public final TextLabel list = new TextLabel("");
	public Cell4 progress;
	public ProgressBar progressBar;
	public int lastX = 0;
	public int lastY = 0;
	public int curX = 0;
	public int curY = 0;

	public BaseStage(SidePanel world, byte side, byte index, Battle battle) {
		this.world = world;
		context = battle;
		key = CardSelection.of(side, index);
		currentItem = battle.getTileAt(key);
		// setup must assign view, because refreshBoard reads view.item straight after.
		setup(side, index, battle);
		refreshBoard();
		refreshLabel();
	}

	public abstract void setup(byte side, byte index, Battle battle);

	/** Marks the slot in the "highlighted" state (TileSwapAction marks the slots that swapped units). */
	public final void setHighlighted(boolean highlighted) {
		this.animState.set(Button.HIGHLIGHTED, highlighted);
	}

	public void onUpdate() {}

	/** The stage's own input handler, tried before the view's (dispatchInput); the code gives none, so it declines. */
	public boolean onInput(int x, int y) {
		return false;
	}

	/** The slot's label (refreshLabel: the name of the monster its task sends) and its percent; updateStatus shows the label as the slot's tooltip (the code doesn't give where it shows). */
	public String statusText = "";
	public int statusPercent;

	public final void updateStatus() {
		setTooltip(statusText.isEmpty() ? null : statusText);
	}

	/** OrderIssuer's call on the card of a unit its trainer orders: the code gives no flash look, so the card is redrawn. */
	public final void flash() {
		refreshBoard();
	}

	/** ActionHandler4's name for refreshBoard, after it has changed the unit's stat stages. */
	public final void activate() {
		refreshBoard();
	}

	/** TimedAction's name for onUpdate, after it points the card's bar at a new value. */
	public final void update() {
		onUpdate();
	}

	/** The XP bar is for the player's own units in battles that give experience: not PvP, not watched. */
	public final boolean showsXpBar() {
		return !context.hasOwner() && !context.spectator;
	}

	public final void refreshBoard() {
		board.root.clear();
		board.invalidateLayout();
		Unit pokemon;
		if ((pokemon = view.item) == null)
			return;
		boolean pack = false;
		for (Cell2 type : Cell2.VALUES) {
			byte stat;
			if ((stat = pokemon.stages[type.index]) == 0)
				continue;
			StatChangeEffect effect = new StatChangeEffect(stat, type);
			board.root.add(effect).setDuration(3.0f);
			// Layout runs once, at the third stat shown, and not again for later stats.
			if (!pack && board.root.cells.size() > 2) {
				pack = true;
				board.layout();
			}
		}
		refreshLabel();
	}

	public final void moveTo(int x, int y, int w, int h, boolean animate) {
		// Only a non-animated move records the position and size, and curX and curY hold size, not
		// position.
		if (!animate) {
			lastX = this.x;
			lastY = this.y;
			curX = w;
			curY = h;
		}
		setPosition(x, y);
		view.setBounds(view.x, view.y, w, h, animate);
		invalidateLayout();
	}

	/** Marks the card for redraw (ActionTask2 calls it after setItem); the code doesn't give more than a relayout. */
	public final void setDirty(boolean dirty) {
		if (dirty) {
			invalidateLayout();
		}
	}

	/** Opcode6DEffect's form of setItem: it hands the unit's key, which setItem looks up itself; the bar shows the current HP. */
	public final void apply(Unit pokemon, boolean animate, CacheKey2 key) {
		setItem(pokemon, animate, (short) -1);
	}

	public final void setItem(Unit pokemon, boolean animate, short value) {
		currentItem = pokemon;
		var widget = view;
		widget.item = pokemon;
		String name;
		// White stars in the name are shown as black stars.
		if ((name = pokemon.getName()).contains("\u2606")) {
			name = name.replace("\u2606", "\u2605");
		}
		widget.titleLabel.setText2(Strings.appendText(59, Strings.concat(name, " "), " ").append(pokemon.getHpPercent()).toString());
		widget.hpPercent = pokemon.getHpPercent();
		if (widget.gameState.findAction(pokemon.getKey()) != null) {
			ProgressBar bar = widget.progressBar;
			// A negative value falls back to the unit's current HP.
			short i = value < 0 ? pokemon.getHp() : value;
			bar.animating = false;
			bar.value = i;
			bar.max = pokemon.data.entity.getHpOverride();
			// When not animating, the displayed value jumps straight to the target.
			if (!animate) {
				bar.displayValue = i;
				bar.refresh();
			}
			widget.titleLabel.setLabelFor(null);
			if (widget.gameState.mode == TagType.BYTES_TAG) {
				widget.updateLabel();
			}
		}
		if (pokemon.getCategory() >= 0 && pokemon.getCategory() <= 1) {
			widget.portrait.layout.setRegions(Assets.get().icons[pokemon.getCategory()]);
			if (GameGlobals.isTouchOrMobile()) {
				widget.portrait.layout.sizeOverridden = true;
				widget.portrait.layout.frameWidth = 18;
				widget.portrait.layout.frameHeight = 30;
			} else {
				widget.portrait.layout.sizeOverridden = true;
				widget.portrait.layout.frameWidth = 9;
				widget.portrait.layout.frameHeight = 15;
			}
		} else {
			widget.portrait.layout.clearFrames();
		}
		widget.updateAuraBar();
		widget.updateIcon(pokemon);
		syncItemEntry();
		refreshBoard();
		if (progressBar != null && view.item != null) {
			// At 100 percent HP the progress cell is cleared; below that it shows the bar.
			if (view.item.getHpPercent() >= 100) {
				progress.dirty = true;
				progress.setTarget(null);
				invalidateLayout();
			} else {
				if (progress.bar != progressBar) {
					progress.dirty = false;
					progress.setTarget(progressBar);
					invalidateLayout();
				}
				float v = 0;
				if (pokemon.data.entity != null) {
					byte level;
					// Form number 100 shows a full bar; otherwise progress is the share of
					// experience between this level and the next, e.g. 150 exp between 100 and 200
					// gives 0.5.
					if ((level = pokemon.data.entity.formNumber) == 100) {
						v = 1;
					} else {
						int experience = pokemon.data.entity.experience;
						int base = pokemon.getSpecies().table.valueAt(level);
						v = (float) (experience - base) / (float) (pokemon.getSpecies().table.valueAt(level + 1) - base);
					}
				}
				progressBar.displayed = v;
				progressBar.shown = v;
				progressBar.setValue(v);
			}
		}
		onUpdate();
		invalidateLayout();
		// Passing the stored size with animate off re-records the current position.
		moveTo(this.x, this.y, curX, curY, false);
	}

	public final void syncItemEntry() {
		Unit pokemon;
		if ((pokemon = currentItem) == null)
			return;
		TaskHandler action;
		if ((action = context.findAction(pokemon.getKey())) != null) {
			world.addBallEntry(action);
		}
	}

	public final boolean canAct() {
		// Only when the battle is running, unlocked, and the view cannot act itself.
		return !context.ready && !context.spectator && !view.canAct();
	}

	public final int getCount() {
		return view.progressBar.value;
	}

	public final boolean dispatchInput(Event2 event) {
		// The state's own input handler is tried first; the view gets the event only if that
		// declines.
		return onInput(event.x, event.y) || view.dispatchEvent(event);
	}

	public final boolean handleKey(Event2 event) {
		// Always reports every key as handled.
		return true;
	}

	public final void refreshLabel() {
		Unit pokemon;
		if ((pokemon = currentItem) != null) {
			Battle battle;
			statusText = Icons.describeTask(battle = context, battle.findAction(pokemon.getKey()), false);
			updateStatus();
			statusPercent = 100;
		} else {
			statusText = "";
			updateStatus();
		}
	}

}
