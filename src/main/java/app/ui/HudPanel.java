/*
 * Builds the HUD's row of ten icon buttons and wires each one to a handler. Each button has a text
 * id, an icon id and, where one is given, a Suit key binding. A handler opens a menu, toggles a
 * HudScreen window or shows a message. The horizontal group places the buttons in sequence and the
 * vertical group places them in parallel, so they form one row; layout pins that row to the root's
 * bottom-right corner. Handlers that toggle a window call close afterwards to hand the keys back,
 * while handlers that open a menu anchor it to their own button.
 */
package app.ui;

public final class HudPanel extends ActionButton
{
	/**
	 * Bar size in pixels; the small-HUD style changes it to 160 by 34 in the constructor.
	 */
	public int fW = 630;
	public int fH = 42;

	public final HudItemButton popupButton;
	public final HudItemButton optionsButton;
	public final HudItemButton mapButton;
	public final HudItemButton chatButton;
	/**
	 * The button whose icon GameStateSnapshot spins while the player is in a guild. JUDGEMENT: the
	 * chat button, whose icon (5001) is the one of the button that opens the guild's MainWindow
	 * (MinimizedSharedScene).
	 */
	public final HudItemButton holder;

	public HudPanel()
	{
		setStyleName("hud-panel");
		if (GameConfig.smallHud)
		{
			setStyleName("hud-panel-small");

			fW = 160;
			fH = 34;
		}

		setSize(fW, fH);

		// The buttons held only locally stay reachable through the layout groups; the four kept in
		// fields are also used as menu anchors.
		Button action = new HudItemButton(Strings2.getText(1100), (short) 5436, Suit.actionBar);
		popupButton = new HudItemButton(Strings2.getText(1), (short) 5431, Suit.quickMenu);
		Button back = new HudItemButton(Strings2.getText(1101), (short) 5432, Suit.resizableWindow);
		optionsButton = new HudItemButton(Strings2.getText(1102), (short) 5626, Suit.options);
		mapButton = new HudItemButton(Strings2.getText(1126), (short) 5437, Suit.mainMenu);
		Button listButton = new HudItemButton(Strings2.getText(8034), (short) 5471, Suit.infoWindow);
		listButton.setTooltip(Strings2.getText(8000));
		Button toggleButton = new HudItemButton(Strings2.getText(2353), (short) 5452, null);
		chatButton = new HudItemButton(Strings2.getText(1161), (short) 5001, null);
		holder = chatButton;
		HudItemButton settings = new HudItemButton(Strings2.getText(1471), (short) 1544, Suit.switchMode);

		back.setAction(this::onRecordClicked);
		HudItemButton saveButton = new HudItemButton(Strings2.getText(1116), (short) 5459, null);
		saveButton.setAction(this::onSaveClicked);
		optionsButton.setAction(this::onOptionsClicked);
		listButton.setAction(this::onToggleListClicked);
		toggleButton.setAction(this::onToggleClicked);
		popupButton.setAction(this::onPopupClicked);
		mapButton.setAction(this::onMapClicked);
		chatButton.setAction(this::onChatClicked);
		action.setAction(this::onMainClicked);
		// onSwitchClicked is static, so it is bound through the class rather than through this.
		settings.setAction(HudPanel::onSwitchClicked);

		setHorizontalGroup(sequentialOf(action, back, mapButton, chatButton, popupButton, settings, listButton, toggleButton, saveButton, optionsButton));
		setVerticalGroup(parallelOf(action, back, mapButton, chatButton, popupButton, settings, listButton, toggleButton, saveButton, optionsButton));
	}

	/**
	 * Opens the channel selector when the version allows switching; otherwise shows message
	 * 101802.
	 */
	public static void onSwitchClicked()
	{
		if (GameGlobals.versionInfo.supportsSwitch())
		{
			HudScreen.instance.toggleChannelSelector(true);
		}
		else
		{
			GameRoot.instance.showMessage(-1, Strings2.getText(101802));
		}
	}

	@Override
	public final boolean handleEvent(Event2 event)
	{
		if (InputUtil.isKeyEvent(event.type) && event.isPressed())
		{
			// Left and right step focus one button back or forward along the row.
			if (Suit.left != null && Suit.left.matches(event.keyCode))
			{
				moveFocus(-1, true);
				return true;
			}
			if (Suit.right != null && Suit.right.matches(event.keyCode))
			{
				moveFocus(1, true);
				return true;
			}
			if (Suit.cancel != null && Suit.cancel.matches(event.keyCode))
			{
				close();
				return true;
			}
			// Enter is the chat line's (HudScreen.handleKey), also while a button of the bar holds the
			// keys, as its menu gives them back to it: the bar lets go of them and the key goes on.
			if (Suit.ENTER.matches(event.keyCode) && !event.typed)
			{
				close();
				return false;
			}
		}

		return super.handleEvent(event);
	}

	@Override
	public final void readState(UpdateHook event)
	{
		super.readState(event);
		// The height is fixed at 37 here, even for the small style whose fH is 34; the width keeps
		// fW.
		setSize(fW, 42 - 5);
	}

	@Override
	public final void layout()
	{
		super.layout();
		// pack runs after super.layout so that width and height fit the buttons before the corner
		// position is worked out from them.
		pack();
		Event screen = getRoot();
		// HudScreen lays the bar out on touch devices too, where it is never attached.
		if (screen != null)
			setPosition(screen.x + screen.width - width, screen.y + screen.height - height);
	}

	/** Hands the keys back to the game (the cancel key, and after each action); the bar stays shown. */
	public final void close()
	{
		removeFocus();
	}

	public final void onMainClicked()
	{
		// Toggles the action bar when one is already open (so an open bar can always be toggled),
		// when there is no stage holder, or when the stage is ready; otherwise shows message 6002.
		if (HudScreen.instance.actionBar != null || GameGlobals.stageHolder == null || GameGlobals.stageHolder.ready)
		{
			HudScreen.instance.toggleActionBar();
			close();
		}
		else
		{
			GameRoot.instance.showMessage(-1, Strings2.getText(6002));
		}
	}

	public final void onChatClicked()
	{
		// Builds a fresh hotkey menu on each click and anchors it to the chat button.
		MenuScreen3.openMenu(HudScreen.instance.buildHotkeyMenu(), this.chatButton);
	}

	public final void onMapClicked()
	{
		MenuScreen3.openMenu(HudScreen.instance.buildMainMenu(), this.mapButton);
	}

	public final void onPopupClicked()
	{
		// Flag 770 in group 10 of the version's cooldowns selects the quick menu; without that
		// flag the button toggles the map window instead.
		if (GameGlobals.versionInfo.cooldowns.isFlagSet((byte) 10, (short) 770))
		{
			MenuScreen3.openMenu(HudScreen.instance.buildQuickMenu(), this.popupButton);
		}
		else
		{
			HudScreen.instance.toggleMapWindow();
			close();
		}
	}

	public final void onToggleClicked()
	{
		// The second argument is true exactly when no reward window is open.
		HudScreen.instance.toggleRewardWindow(null, HudScreen.instance.rewardWindow == null, false);
		close();
	}

	public final void onToggleListClicked()
	{
		// The second argument is true exactly when no broker window is open.
		HudScreen.instance.toggleInfoWindow(null, HudScreen.instance.brokerWindow == null, false);
		close();
	}

	public final void onOptionsClicked()
	{
		HudScreen hud = HudScreen.instance;
		// The options menu is rebuilt on every click with eight entries, all but one of them given
		// the HUD.
		ScrollableTransformer optionsMenu = new ScrollableTransformer();
		optionsMenu.addEntry(Strings2.getText(1117), new OptionEntry1117(hud));
		optionsMenu.addEntry(Strings2.getText(1111), new OptionEntry1111(hud));
		optionsMenu.addEntry(Strings2.getText(1112), new OptionEntry1112(hud));
		optionsMenu.addEntry(Strings2.getText(2807), new OptionEntry2807(hud));
		optionsMenu.addEntry(Strings2.getText(7900), new ScreenRefreshTask(hud));
		optionsMenu.addEntry(Strings2.getText(1124), new OptionEntry1124());
		optionsMenu.addEntry(Strings2.getText(1159), new RefreshTask3(hud));
		optionsMenu.addEntry(Strings2.getText(1114), new ShutdownNotifier(hud));
		MenuScreen3.openMenu(optionsMenu, this.optionsButton);
	}

	public final void onSaveClicked()
	{
		// Opens the vault window only when vaults are enabled; otherwise shows message 3017.
		if (Config2.vaultEnabled)
		{
			HudScreen.instance.toggleVaultWindow(true);
			close();
		}
		else
		{
			GameRoot.instance.showMessage(-1, Strings2.getText(3017));
		}
	}

	public final void onRecordClicked()
	{
		HudScreen.instance.toggleResizableWindow();
		close();
	}
}
