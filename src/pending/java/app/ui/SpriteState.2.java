package app.ui;

public abstract class SpriteState extends BaseMenuItem {
	public final SidePanel world;
	public final Battle context;
	public final CardSelection key;
	public Unit currentItem;
	public BaseWidget view;
	public final BaseMenuItem board = new BaseMenuItem();
	public BaseMenuItem selection;
	public final Label list = new Label();
	public Cell3 progress;
	public ProgressBar progressBar;
	public int lastX = 0;
	public int lastY = 0;
	public int curX = 0;
	public int curY = 0;

	public SpriteState(SidePanel world, byte side, byte index, Battle battle) {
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

	public void onUpdate() {}

	public final void refreshBoard() {
		board.root.clearChildren();
		board.onEnter();
		Unit pokemon;
		if ((pokemon = view.item) == null)
			return;
		boolean pack = false;
		for (StatType type : StatType.ALL) {
			byte stat;
			if ((stat = pokemon.stats[type.index]) == 0)
				continue;
			StatChangeEffect effect = new StatChangeEffect((byte) stat, type);
			board.root.add(effect).setDuration(3.0f);
			// Layout runs once, at the third stat shown, and not again for later stats.
			if (!pack && board.root.children.size() > 2) {
				pack = true;
				board.root.layout();
			}
		}
		refreshLabel();
	}

	public final void moveTo(int x, int y, int w, int h, boolean animate) {
		// Only a non-animated move records the position and size, and curX and curY hold size, not
		// position.
		if (!animate) {
			lastX = posX;
			lastY = posY;
			curX = w;
			curY = h;
		}
		setPosition(x, y);
		view.setBounds(view.posX, view.posY, w, h, animate);
		onEnter();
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
		widget.titleLabel.setText2(Strings.join(59, StringUtil.concat(name, " "), " ").append(pokemon.getHpPercent()).toString());
		widget.hpPercent = pokemon.getHpPercent();
		if (widget.gameState.findAction(pokemon.getActionKey()) != null) {
			BarModel bar = widget.progressBar;
			// A negative value falls back to the pokemon's default value.
			short i = value < 0 ? pokemon.getDefaultValue() : value;
			bar.animating = false;
			bar.value = i;
			bar.max = pokemon.entry.maxHp;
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
			widget.frame.cache.setRegions(Assets.get().icons[pokemon.getCategory()]);
			if (GameGlobals.isTouchOrMobile()) {
				widget.frame.cache.fixed = true;
				widget.frame.cache.minWidth = 18;
				widget.frame.cache.minHeight = 30;
			} else {
				widget.frame.cache.fixed = true;
				widget.frame.cache.minWidth = 9;
				widget.frame.cache.minHeight = 15;
			}
		} else {
			widget.frame.cache.reset();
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
				onEnter();
			} else {
				if (progress.bar != progressBar) {
					progress.dirty = false;
					progress.setTarget(progressBar);
					onEnter();
				}
				float v = 0;
				if (pokemon.entry.pokemonData != null) {
					byte level;
					// Form number 100 shows a full bar; otherwise progress is the share of
					// experience between this level and the next, e.g. 150 exp between 100 and 200
					// gives 0.5.
					if ((level = pokemon.entry.pokemonData.formNumber) == 100) {
						v = 100;
					} else {
						int experience = pokemon.entry.pokemonData.experience;
						int base = pokemon.getSpecies().growth.expForLevel(level);
						v = (float) (experience - base) / (float) (pokemon.getSpecies().growth.expForLevel(level + 1) - base);
					}
				}
				progressBar.displayed = v;
				progressBar.shown = v;
				progressBar.setValue(v);
			}
		}
		onUpdate();
		onEnter();
		// Passing the stored size with animate off re-records the current position.
		moveTo(posX, posY, curX, curY, false);
	}

	public final void syncItemEntry() {
		Unit pokemon;
		if ((pokemon = currentItem) == null)
			return;
		TaskHandler action;
		if ((action = context.findAction(pokemon.getActionKey())) != null) {
			world.addBallEntry(action);
		}
	}

	public final boolean canAct() {
		// Only when the battle is running, unlocked, and the view cannot act itself.
		return !context.isOver() && !context.ended && !context.locked && !view.canAct();
	}

	public final int getCount() {
		return view.progressBar.value;
	}

	@Override
	public final boolean dispatchInput(InputEvent event) {
		// The state's own input handler is tried first; the view gets the event only if that
		// declines.
		return onInput(event.x, event.y) || view.inputHandler.dispatchInput(event);
	}

	@Override
	public final boolean handleKey(InputEvent event) {
		// Always reports every key as handled.
		return true;
	}

	public final void refreshLabel() {
		Unit pokemon;
		if ((pokemon = currentItem) != null) {
			Battle battle;
			statusText = Icons.buildLabel(battle = context, battle.findAction(pokemon.getActionKey()), false);
			updateStatus();
			statusPercent = 100;
		} else {
			statusText = "";
			updateStatus();
		}
	}

}
