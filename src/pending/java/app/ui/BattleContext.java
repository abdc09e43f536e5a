package app.ui;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BattleContext extends Widget3
{
	public final Container screen;
	public final Container detailContainer;

	public final Battle battle;

	public Command2 bottomLeftWidget;
	public Command2 bottomAnchor;
	public final Command2 cancelAnchor;

	public final Command2 backButton;
	public Command2 actionButton;
	public Command2 extraAnchor;
	public final Command2 ballCountWidget;
	public Command2 leftPanel;

	public Command2 actionButton2;
	public final Command2 centerSheet;

	public final InfoBar battleMusic;

	public DialogBox dialog;

	public final Command2[] moveButtons;
	public Button[] mapPanels;
	public final Button itemIcon;
	public final Button[] itemButtons;

	public CardDefinition[] activePokemon;
	public final PlayerEffectsFrame background;

	public final TableView actionPanel2;
	public final TableView bottomPanel;

	public BattlePanel actionMenu;

	public MonsterFrame[] buttons3;
	public final MonsterFrame actionPanel;

	public ToggleView bagDialog;
	public ToggleView infoPopup;

	public boolean active;
	public boolean cancelled;

	public int cursorIndex;
	public byte selectedIndex;

	public final short[] chosenSlots;
	public final ArrayList<CardSelection> targets;

	public CardSelection pendingMove;
	public CardSelection activeUnit;

	public Engine overlay;

	public final void updateRunButton()
	{
		if (this.leftPanel == null) { this.leftPanel = new Command2("", ""); }
		this.leftPanel.clear();

		boolean va = false;
		BaseActor side = this.battle.getSlot(this.battle.getOtherIndex());
		TagType sp = this.battle.mode;
		// These two formats, or the list and bytes modes, use the run text with a warning, but
		// never while catch mode is on.
		if ((side.getFormat() == ChannelFormat.VARIANT_ZERO || side.getFormat() == ChannelFormat.VARIANT_FOUR ||
			 sp == TagType.LIST_TAG || sp == TagType.BYTES_TAG) && !this.battle.isCatchMode()) { va = true; }
		if (va)
		{
			this.leftPanel.setText(Text.get(5116));
			this.leftPanel.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5117));
			this.leftPanel.setTag("battle-run");
		}
		else
		{
			this.leftPanel.setText(Text.get(5106));
			this.leftPanel.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5107));
			this.leftPanel.setTag("battle-run");
		}
		// The flag is copied into a final local so the click lambda can capture it.
		final boolean vaf = va;
		// The warning flag decides in onRunClicked whether a confirm dialog comes before
		// switching.
		this.leftPanel.setOnClick(() -> this.onRunClicked(vaf));
	}

	public final void updateActionButton()
	{
		// In bool mode the action button is left as it was.
		if (this.battle.mode == TagType.BOOL_TAG) { return; }

		Unit tile = null;
		if (this.pendingMove != null)
		{
			tile = this.battle.getTile(this.battle.getNormalizedMode(), this.pendingMove.slot);
		}

		if (this.actionButton2 == null) { this.actionButton2 = new Command2("", ""); }
		this.actionButton2.clear();

		if (tile != null)
		{
			short mode = tile.getId();
			// Units in these id ranges can shift when the item check passes
			if (((mode >= 1003 && mode <= 1018) || (mode >= 1029 && mode <= 1046)) && !this.battle.paused && !this.battle.canControl() && GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion).useItem((byte) (-1), (short) 1287, (short) 1))
			{
				this.actionButton2.setText(Text.get(5122));
				this.actionButton2.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5123));
				this.actionButton2.setTag("battle-shift");
				CardSelection move = this.pendingMove;
				this.actionButton2.setOnClick(() -> this.showShiftConfirm(move));
				return;
			}
		}

		if (!this.battle.canControl())
		{
			this.actionButton2.setText(Text.get(5120));
			this.actionButton2.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5121));
			this.actionButton2.setTag("battle-shift");
			this.actionButton2.setOnClick(this::toggleBagDialog);
		}
		else
		{
			this.actionButton2.setText(Text.get(5104));
			// A negative currentSlot means no current slot, so the generic hint is used.
			if (this.battle.currentSlot >= 0)
			{
				byte idx = this.battle.getCurrentSlot().index;
				if (GameGlobals.isTouchOrMobile())
				{
					this.actionButton2.setText(this.actionButton2.text + " (" + String.valueOf(idx) + ")");
				}
				else
				{
					this.actionButton2.setHint(Text.format(5127, String.valueOf(idx)));
				}
			}
			else
			{
				this.actionButton2.setHint(GameGlobals.isTouchOrMobile() ? "" : Text.get(5105));
			}
			this.actionButton2.setTag("battle-bag");

			// Set the appropriate category tabs on the bag panel
			boolean isTrainer = this.battle.isCatchMode();
			// Catch mode opens the bag on balls only; otherwise it shows potions.
			if (isTrainer)
			{
				this.actionMenu.getClass();
				List tabs = Collections.singletonList(ItemCategory.BALLS);
				if (tabs.isEmpty()) throw new IllegalStateException();
				this.actionMenu.tabs = tabs;
			}
			else
			{
				this.actionMenu.getClass();
				List tabs = Arrays.asList(ItemCategory.POTIONS);
				if (tabs.isEmpty()) throw new IllegalStateException();
				this.actionMenu.tabs = tabs;
			}
			this.actionButton2.setOnClick(this::onSubmit);
		}
	}

	public final void toggleBagDialog()
	{
		if (!this.isIdle() || this.battle.finished) { return; }

		// With an info popup open, any existing bag dialog is closed first, and the code below
		// then opens a new one, so the toggle always ends open.
		if (this.infoPopup != null && this.bagDialog != null)
		{
			this.removeChild(this.bagDialog);
			this.bagDialog.dispose();
			this.bagDialog = null;
		}

		// Otherwise this toggles: it creates the dialog when absent and disposes it when present.
		if (this.bagDialog == null)
		{
			if (this.bagDialog == null)
			{
				this.bagDialog = new ToggleView(this.battle);
				this.addChild(this.getContainer(), this.bagDialog);
			}
		}
		else if (this.bagDialog != null)
		{
			this.removeChild(this.bagDialog);
			this.bagDialog.dispose();
			this.bagDialog = null;
		}
	}

	public final void showShiftConfirm(CardSelection action)
	{
		if (!this.isIdle() || this.battle.finished) { return; }

		ConfirmDialog5 confirm = new ConfirmDialog5(Text.format(1435, Text.get(101641)),
			() -> { this.sendAction(new MoveEvent(action)); },
			this.actionButton2);
		confirm.modal = true;
		GameRoot.instance.showDialog(confirm);
	}

	public final void onRunClicked(boolean warn)
	{
		if (!this.isIdle()) { return; }

		if (this.pendingMove != null)
		{
			// While the battle is not over, running only queues the opponent's name as dialogue
			// and locks the UI, and no action is sent.
			if (!this.battle.isOver)
			{
				this.queueDialogue(this.battle.getSlot(this.battle.getOtherIndex()).getName(), "", null);
				this.lockAnchors();
				this.actionPanel2.setVisible(false);
				this.clearPopup();
				this.setActive(false);
				return;
			}

			BaseActor slot = this.battle.getSlot(this.battle.getOtherIndex());
			if (!slot.isAlive())
			{
				this.queueDialogue(slot.getName(), "", null);
				this.lockAnchors();
				this.actionPanel2.setVisible(false);
				this.clearPopup();
				this.setActive(false);
			}
			else if (warn)
			{
				ConfirmDialog5 confirm = new ConfirmDialog5(
					Text.get(5039),
					() -> { this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.SWITCH)); },
					this.leftPanel);
				confirm.modal = true;
				GameRoot.instance.showDialog(confirm);
			}
			else
			{
				if (slot.getFormat() == ChannelFormat.VARIANT_ONE)
				{
					Battle b = this.battle;
					String msg = null;

					// Later checks overwrite msg, so catch mode's message wins, then the id-list
					// one, then the active-count one.
					if (b.countActive(b.getOtherIndex()) > 0) { msg = Text.get(5046); }

					b = this.battle;
					byte sideIdx = b.getOtherIndex();
					if (b.actors[sideIdx].getFormat() == ChannelFormat.VARIANT_ONE && b.mode != TagType.LIST_TAG)
					{
						for (Unit u : b.sideUnits[sideIdx])
						{
							if (u != null && !u.status.isFainted() &&
								Utils.indexOf(u.getId(), GameGlobals.versionInfo.idList) >= 0)
							{
								msg = Text.get(5064); break;
							}
						}
					}
					if (this.battle.isCatchMode()) { msg = Text.get(5076); }

					if (msg != null)
					{
						ConfirmDialog5 confirm = new ConfirmDialog5(msg,
							() -> { this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.RUN)); },
							this.leftPanel);
						confirm.modal = true;
						// The warning dialog times out after 10000 ms, shown under a fixed key so
						// one replaces another.
						GameRoot.instance.showWithKey("confirm-widget-warning", confirm.withTimeout(10000));
						return;
					}
				}
				this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.RUN));
			}
		}
	}
	
	public final void layoutWidgets()
	{
		// Any running overlay is marked finished and dropped before the widgets are placed again.
		if (this.overlay != null) { this.overlay.finished = true; this.overlay = null; }
		this.screen.setVisible(true);

		FocusManager2.requestFocus(this.currentButton());

		RenderUtils.addCenterAlignedWidget(Anchor.LEFT,   bottomLeftWidget, 10, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, bottomAnchor,     0,  GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, actionButton,     0,  GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, backButton,       0,  GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());

		RenderUtils.addCenterAlignedWidget(Anchor.TOP,    background,  0,   GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, battleMusic, -10, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());

		if (this.extraAnchor != null) { RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, this.extraAnchor, 0, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight()); }

		RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, leftPanel,     0, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
		RenderUtils.addCenterAlignedWidget(Anchor.BOTTOM, actionButton2, 0, GameGlobals.tutorialState.getWidth(), GameGlobals.tutorialState.getHeight());
	}

	public final void hideUnitPanel(Unit tile)
	{
		// The panel is found by the unit's row and column, so the tile must sit on a shown button.
		this.buttonAt(tile.row, tile.column).setVisible(false);
	}

	public final void selectSlot(byte slot)
	{
		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		// The buttons are rebuilt after the select action is sent.
		this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.SELECT, (short) slot));
		this.createButtons();
	}

	public final void applyBagItem()
	{
		Descriptor2 idx = GameGlobals.versionInfo.getSpellSlot(this.actionMenu.battleRef).lookup((short) 1496);
		// With no entry for this id the bag item is skipped and no submit happens.
		if (idx == null) { return; }
		this.onSubmit();
		this.actionMenu.confirmAction(idx.info.slot, idx.info.flags, CacheKey2.ZERO, (byte) (-1));
	}

	public final void resetBattle()
	{
		if (!this.isIdle()) { return; }

		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.updateAnchors();
		this.cancelled = false;
		this.buildMoveButtons();
	}

	public final void hideBattleMenu()
	{
		if (!this.isIdle()) { return; }

		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.refreshButtons(false);
	}

	public final void enterBattleView()
	{
		CardSelection move = this.pendingMove;
		if (move == null) { return; }

		Unit slot = this.battle.getTile(move.side, move.slot);
		if (slot == null) { return; }

		// In int mode the move is sent right away with target -1 and no menu is shown.
		if (this.battle.mode == TagType.INT_TAG)
		{
			this.sendAction(new MoveEvent(this.pendingMove, ShaderKind.MOVE, (short) -1));
			return;
		}

		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null)
		{
			GameGlobals.tutorialState.battleView.onStart();
		}

		this.updateAnchors();
		this.refreshMoveButtons(slot);

		this.actionPanel2.setVisible(true);

		if (GameGlobals.isTouchOrMobile())
		{
			this.clearPopup();
			this.showPopup(this.actionPanel2);
			this.dialog.setVisible(false);
		}

		if (this.battle.rules == ActorType.WILD)
		{
			this.ballCountWidget.setVisible(this.hasPendingMoves());
			this.ballCountWidget.setEnabled(this.hasPendingMoves());
		}
		else if (this.battle.countMarked() >= 0)
		{
			this.ballCountWidget.setVisible(true);
			this.ballCountWidget.setEnabled(this.battle.countMarked() >= 1);
			this.ballCountWidget.layoutCache.setTextures(new CachedTexture[] { SpriteCache.INSTANCE.resolveSprite(EntryRegistry2.INSTANCE.getOrCreate((short) 1496), this.battle.countMarked() < 1) });
			if (GameGlobals.isTouchOrMobile())
			{
				// On touch the count is shown as "n / 1", for example "0 / 1" when nothing is
				// marked.
				this.ballCountWidget.setText(this.battle.countMarked() + " / 1");
			}
			else
			{
				this.ballCountWidget.setText(Text.get(16800061));
				this.ballCountWidget.setHint(Text.format(16800062, String.valueOf(this.battle.countMarked())));
			}
		}
		else
		{
			this.ballCountWidget.setVisible(false);
		}

		Command2[] buttons = this.moveButtons;
		if (this.battle.canCancel() && GameGlobals.isTouchOrMobile()) { buttons = (Command2[]) Utils.concat(buttons, new Command2[]{this.cancelAnchor}); }
		// Two columns by default; the non-touch layouts below use three, putting the extra widget
		// between the first and second pairs of move buttons.
		int activeCount = 2;
		// The ball count widget counts only if it ended up visible, so the visibility set in the
		// branches above must come before this check.
		if (((Widget3) this.ballCountWidget).visible)
		{
			if (!GameGlobals.isTouchOrMobile())
			{
				// The non-touch layout has five slots with the extra widget in the middle, so
				// moveButtons must hold at least four entries.
				buttons = new Command2[this.moveButtons.length + 1];
				buttons[0] = this.moveButtons[0];
				buttons[1] = this.moveButtons[1];
				buttons[2] = this.ballCountWidget;
				buttons[3] = this.moveButtons[2];
				buttons[4] = this.moveButtons[3];
				activeCount = 3;
			}
			else
			{
				buttons = (Command2[]) Utils.concat(buttons, new Command2[]{this.ballCountWidget});
			}
		}
		// On touch the cancel anchor was already appended above, so this branch only adds a cancel
		// slot on non-touch screens.
		if (this.battle.canCancel() && !GameGlobals.isTouchOrMobile())
		{
			if (((Widget3) this.ballCountWidget).visible)
			{
				// When the ball count widget already took the middle slot, centerSheet is appended
				// at the end of the five-entry array, giving six.
				buttons = (Command2[]) Utils.concat(buttons, new Command2[]{this.centerSheet});
			}
			else
			{
				buttons = new Command2[this.moveButtons.length + 1];
				buttons[0] = this.moveButtons[0];
				buttons[1] = this.moveButtons[1];
				buttons[2] = this.centerSheet;
				buttons[3] = this.moveButtons[2];
				buttons[4] = this.moveButtons[3];
				activeCount = 3;
			}
		}
		this.setButtons(buttons, activeCount, false, true);
		// cursorIndex comes from chosenSlots for this slot and indexes the rebuilt array, so it
		// must stay within the 4 to 6 entries built above.
		this.cursorIndex = this.chosenSlots[move.slot];
		FocusManager2.requestFocus(buttons[this.cursorIndex]);
		// Touch layout runs once the platform reports ready, so the move buttons are placed after
		// this frame's setup.
		if (GameGlobals.isTouchOrMobile()) { ServiceRegistry.platformInfo.whenReady(this::layoutBattleSlots); }
	}

	public final void layoutBattleSlots()
	{
		this.dialog.setVisible(true);

		FocusManager2.requestFocus(this.currentButton());

		for (Command2 b : this.moveButtons) { b.reset(); }

		// Buttons 0 and 2 go on the left and 1 and 3 on the right, which needs moveButtons to hold
		// at least four entries.
		for (Widget3 w : new Widget3[]{ this.moveButtons[0], this.moveButtons[2] })
		{
			RenderUtils.addCenterAlignedWidget(Anchor.LEFT, w, 0, w.bounds.getWidth(), w.bounds.getHeight());
		}
		for (Widget3 w : new Widget3[]{ this.moveButtons[1], this.moveButtons[3] })
		{
			RenderUtils.addCenterAlignedWidget(Anchor.RIGHT, w, 0, w.bounds.getWidth(), w.bounds.getHeight());
		}
	}

	public final void confirmUnitMove(CardSelection move)
	{
		if (GameGlobals.tutorialState != null && GameGlobals.tutorialState.battleView != null) { GameGlobals.tutorialState.battleView.onStart(); }

		if (this.pendingMove == null) { return; }

		// chosenSlots maps a unit slot to an entry in activePokemon; an empty entry means nothing
		// to confirm.
		CardDefinition idx = this.activePokemon[this.chosenSlots[this.pendingMove.slot]];
		if (idx == null) { return; }

		BaseActor slot = this.battle.getSlot(this.battle.getOtherIndex());
		byte other = this.battle.getOtherIndex();
		boolean vs = this.battle.rules == ActorType.WILD;

		if (slot.getFormat() == ChannelFormat.VARIANT_ONE && this.battle.mode != TagType.LIST_TAG && this.battle.mode != TagType.BYTES_TAG && idx.isBattleUsable() && idx.charges > 0 && this.battle.countActive(other) >= 1)
		{
			int activeCount = 0;
			for (Unit u : this.battle.sideUnits[other])
			{
				if (u != null && !u.status.isFainted()) { activeCount++; }
			}
			// The warning is only considered when more than one opposing unit is still standing.
			if (activeCount > 1)
			{
				String msg = null;
				// The move is held behind a confirmation when any target still has a unit that is
				// not fainted and has skills.
				if ((int) this.targets.stream().filter(this::hasCompletedUnit).count() > 0) { msg = Text.get(5047); }

				if (msg != null)
				{
					ConfirmDialog5 confirm = new ConfirmDialog5(
						msg,
						() -> { this.dispatchMove(vs, idx, move); },
						this.leftPanel);
					confirm.modal = true;
					GameRoot.instance.showDialog(confirm);
					return;
				}
			}
		}

		// In wild battles the move is sent for activeUnit, otherwise for pendingMove; dispatchMove
		// does the same after confirmation.
		this.sendAction(new MoveEvent(vs ? this.activeUnit : this.pendingMove, idx.actionType, move.getTargetIndex()));
	}

	public final void dispatchMove(boolean soloFight, CardDefinition targetSlot, CardSelection targetSelection)
	{
		this.sendAction(new MoveEvent(soloFight ? this.activeUnit : this.pendingMove, targetSlot.actionType, targetSelection.getTargetIndex()));
	}

	public final boolean hasCompletedUnit(CardSelection addr)
	{
		// addr.side and addr.slot index sideUnits directly, so both must be in range for that
		// table.
		Unit slot = this.battle.sideUnits[addr.side][addr.slot];
		if (slot != null && slot.status.skills.hasAny() && !slot.status.isFainted()) { return true; }
		return false;
	}

	public final void selectItemIndex(byte index)
	{
		this.selectedIndex = index;
		// Only touch screens show the detail popup; otherwise the choice is submitted at once.
		if (GameGlobals.isTouchOrMobile() && !this.cancelled)
		{
			this.clearPopup();
			this.showPopup(this.detailContainer);

			MonsterFrame frame = this.buttons3[index];
			Card monster = frame.monster; if (monster != null)
			{
				// The item icon is enabled only for a monster whose owner level is above zero and
				// whose key is not yet in the battle.
				this.itemIcon.setEnabled(monster.owner.level > 0 && this.battle.findByKey(monster.key) == null);
				this.actionPanel.setMonster(monster);
			}
			else
			{
				this.actionPanel.setUnit(frame.pendingUnit);
			}

			this.bottomPanel.setVisible(false);
			this.detailContainer.setVisible(true);
			this.setButtons(this.itemButtons, this.itemButtons.length, false, true);
			FocusManager2.requestFocus(this.currentButton());
		}
		else
		{
			this.submitAction();
		}
	}

	public final void showRewardScreen()
	{
		Card monster = this.actionPanel.monster;
		if (monster == null) { return; }
		if (HudScreen.instance == null) { return; }

		this.clearPopup();
		this.detailContainer.setVisible(false);
		this.bottomPanel.setVisible(false);
		this.lockAnchors();
		// Non-touch screens use only the first three map panels.
		this.setButtons(this.mapPanels, GameGlobals.isTouchOrMobile() ? this.mapPanels.length : 3, false, true);
		HudScreen.instance.openWindow(monster, this.bottomLeftWidget, WindowType.NORMAL, false);
	}
}
