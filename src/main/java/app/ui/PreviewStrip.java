/*
 * Shows details for one inventory entry beside the inventory frame: its name, either an item image
 * or formatted text, a 96x96 icon, and a column of action buttons. refresh hides every button,
 * then shows and rewires only those whose conditions the entry meets, and finally calls layout,
 * which stacks the visible buttons. Key events move focus through the focusable buttons and record
 * selectedButton, which openCraftDialog later hands to its dialog. Most action handlers delegate
 * to the InventoryFrame client or GameGlobals.versionInfo, and the slot-editing handlers call
 * refresh again so the buttons match the new slot state.
 */
package app.ui;

public final class PreviewStrip extends BaseComponent {
	/**
	 * Constructor.
	 *
	 * @param client	the inventory frame
	 */
	public PreviewStrip(InventoryFrame client) {
		setName("inventory-item-info");

		this.client = client;

		nameLabel = new TextLabel();
		infoLabel = new TextLabel();

		// infoLabel is only reachable through this scroller; the scroller is what gets added as a
		// child, and layout sizes it.
		sideBar = new Scroller(infoLabel);

		attackButton = new Button(Strings2.lookup(1410));
		useButton = new Button(Strings2.lookup(1437));
		rentalButton = new Button(Strings2.lookup(1466));
		auctionButton = new Button(Strings2.lookup(1703));
		shopButton = new Button(Strings2.lookup(3006));
		stackButton = new Button(Strings2.lookup(1412));
		dropButton = new Button(Strings2.lookup(1414));
		equipButton = new Button(Strings2.lookup(1408));
		unequipButton = new Button(Strings2.lookup(1407));
		withdrawButton = new Button(Strings2.lookup(1411));
		tradeButton = new Button(Strings2.lookup(8551));
		destroyButton = new Button(Strings2.lookup(8571));
		craftButton = new Button(Strings2.lookup(1424));

		// This array order, not the addComponent order, sets the top-to-bottom stacking in
		// layout and the focus cycle in onKeyInput. That is why destroy sits before trade
		// here.
		buttons = new Button[] { attackButton, useButton, rentalButton, auctionButton, shopButton, stackButton, dropButton, equipButton, unequipButton, withdrawButton, destroyButton, tradeButton, craftButton };
		// Every button starts hidden, and refresh is the only place that reveals them.
		for(Button button : buttons) {
			button.setVisible(false);
		}

		itemSlot = new Icon(180, 128);

		// Every child added here is walked by layout to call updateLayout before anchoring.
		addChild(nameLabel);
		addChild(sideBar);
		addChild(attackButton);
		addChild(useButton);
		addChild(rentalButton);
		addChild(auctionButton);
		addChild(shopButton);
		addChild(stackButton);
		addChild(dropButton);
		addChild(equipButton);
		addChild(unequipButton);
		addChild(withdrawButton);
		addChild(tradeButton);
		addChild(destroyButton);
		addChild(craftButton);
		addChild(itemSlot);
	}

	/**
	 * Each call starts from a blank state: all buttons are hidden and any previous item image is
	 * removed. Then only the buttons that apply are shown.
	 */
	public final void refresh(Descriptor2 item) {
		selectedItem = item;

		for(Button button : buttons) {
			button.setVisible(false);
		}

		if(itemTooltip != null) {
			removeChild(itemTooltip);
		}

		// A null entry clears the icon frames and both labels.
		if(item == null) {
			itemSlot.layout.clearFrames();

			nameLabel.setText2("");
			infoLabel.setText2("");

			// Returns before layout, so positions stay as they were.
			return;
		}

		Item sprite = item.item;

		// Create item info
		if(sprite.pokemon != null) {
			// An entry whose item has pokemon data gets a rich ItemImage placed on this
			// component's layer. The plain info text is emptied so the two do not overlap.
			itemTooltip = new ItemImage(sprite, item.info.flags, item.info.linkedState, false, false, "");
			attach(getLayer(), itemTooltip);

			infoLabel.setText2("");

			nameLabel.setText2(item.getName());
		}else {
			infoLabel.setText2(ItemFormat.describe(sprite, item.info.flags, item.info.linkedState, false, false));

			nameLabel.setText2(item.getName());
		}

		// Load image
		itemSlot.layout.setTileSets(SpriteCache.INSTANCE.resolveSprite(item.item, false));

		// The icon frame is forced to 96x96 and centered, whatever size the resolved sprite has.
		itemSlot.layout.sizeOverridden = true;
		itemSlot.layout.frameWidth = 96;
		itemSlot.layout.frameHeight = 96;
		itemSlot.layout.applyAlignment(Align.CENTER);

		// Only while no stage is active
		if(sprite.resolveEffect(false) != Layer.LEVEL0 && GameGlobals.stageHolder == null && !GameGlobals.versionInfo.isTransitioning()) {
			// A pending entry for the item's ownerId turns the first button slot into rental and
			// auction controls; without one, attackButton offers selling instead.
			final ItemStatus rental;
			if((rental = GameGlobals.versionInfo.findPendingEntity(sprite.ownerId)) != null) {
				// A permanent status shows an enabled renew button (text 1465) wired to
				// renewRental.
				if(rental.status.permanent) {
					rentalButton.setVisible(true);
					rentalButton.setEnabled(true);
					rentalButton.setText(Strings2.lookup(1465));

					rentalButton.clearListeners();
					rentalButton.setOnClick(() -> renewRental(item, rental));
				} else {
					// status.endSeconds is compared with epoch seconds. With 1000900 against a current
					// 1000000, this gives 900 seconds left, and a negative result means the time
					// has passed.
					long time_rem = rental.status.endSeconds - (System.currentTimeMillis() / 1000);

					// If it has already expired...
					if(time_rem < 0) {
						// An expired entry gets an enabled button that sells the item and closes
						// the inventory.
						rentalButton.setVisible(true);
						rentalButton.setEnabled(true);
						rentalButton.setText(Strings2.lookup(1466));

						rentalButton.clearListeners();
						rentalButton.setOnClick(() -> sellAndClose(item));
					}else {
						// Time remains, so the button is shown disabled with the countdown as its
						// label. Its listeners are cleared so nothing stale fires.
						rentalButton.setVisible(true);
						rentalButton.setEnabled(false);

						rentalButton.setText(Decompressor.formatTime((int) time_rem, true));
						rentalButton.clearListeners();
					}
				}

				// The auction view is offered whenever a pending entry exists, whether or not it
				// is permanent.
				auctionButton.setVisible(true);
				auctionButton.clearListeners();
				auctionButton.setOnClick(() -> viewAuction(rental));
			} else {
				attackButton.setVisible(true);
				attackButton.clearListeners();
				attackButton.setOnClick(() -> sellItem(item));
			}

			if(sprite.registry != ActionKind.THREE_SPECIAL) {
				shopButton.setVisible(true);
				shopButton.clearListeners();
				shopButton.setOnClick(() -> openShop(item));
			}

			// If it can be actively used
			if(sprite.pokemon != null && sprite.pokemon.hasFlag(0x8000)) {
				useButton.setVisible(true);
				useButton.clearListeners();
				useButton.setOnClick(() -> useItem(item));
			}

			// Exactly one of drop or stack is shown, depending on whether the item's typeCode is
			// already in the toolbar deck.
			final Deck toolbar = GameGlobals.versionInfo.getToolbar();

			// If this is already on the toolbar
			if(toolbar.containsId(item.info.typeCode)) {
				dropButton.setVisible(true);
				dropButton.clearListeners();
				dropButton.setOnClick(() -> dropItem(toolbar, item));
			}else {
				stackButton.setVisible(true);
				stackButton.clearListeners();
				stackButton.setOnClick(() -> showStackOptions(toolbar, item));
			}
		}

		// Equip and unequip sit outside the stage and transition check above, so they can appear
		// while a stage is active.
		if(sprite.resolveEffect(true) != Layer.LEVEL0) {
			final Deck alters = ClientSettings.slotsByType.get(Zone.MEDIUM);

			// If this is already assigned to a slot
			if(alters.containsId(item.info.typeCode)) {
				unequipButton.setVisible(true);
				unequipButton.clearListeners();
				unequipButton.setOnClick(() -> unequipItem(alters, item));
			}else {
				equipButton.setVisible(true);
				equipButton.clearListeners();
				equipButton.setOnClick(() -> showEquipOptions(alters, item));
			}
		}

		// If it is transferable
		if(	item.item.category != Category3.KEY_ITEMS &&
			item.item.category != Category3.COSMETICS &&
			item.item.tradable) {
			// Withdrawal requires a tradable item that is neither a key item nor a cosmetic.
			withdrawButton.setVisible(true);
			withdrawButton.clearListeners();
			withdrawButton.setOnClick(() -> withdrawItem(item));
		}

		if(item.info.anchor.tradeable && sprite.hasSlots() && sprite.id != 1446) {
			// The lookup may return null; tradeItem handles that by showing message 8580 instead
			// of acting.
			final Descriptor2 slot = GameGlobals.versionInfo.spellSlots[1].findByKind((short) 1028);

			tradeButton.setVisible(true);
			tradeButton.clearListeners();
			tradeButton.setOnClick(() -> tradeItem(slot, item));

			destroyButton.setVisible(true);
			destroyButton.clearListeners();
			destroyButton.setOnClick(() -> destroyItem(item));
		}

		if(item.item.isSellableNow(true)) {
			craftButton.setVisible(true);
			craftButton.clearListeners();
			craftButton.setOnClick(() -> openCraftDialog(item));
		}

		// Layout runs only on this path, after button visibility is final.
		layout();
	}

	/*
	 * Event listeners
	 */

	@Override
	public final boolean handleEvent(Event2 e) {
		if(InputTypes.isKeyEvent(e.type) && e.isPressed()) {
			if(Suit.PREVIOUS != null && Suit.PREVIOUS.matches(e.keyCode)) {
				// The lookup steps backward from the current selection and considers only
				// focusable buttons. The result becomes the new selection, so the next key press
				// continues from it.
				final Button button = Utils.previousMatching(buttons, selectedButton, Widget3::isFocusable);
				FocusManager2.requestFocus(button);
				selectedButton = button;
				return true;
			}

			if(Suit.NEXT != null && Suit.NEXT.matches(e.keyCode)) {
				final Button button = Utils.nextMatching(buttons, selectedButton, Widget3::isFocusable);
				FocusManager2.requestFocus(button);
				selectedButton = button;
				return true;
			}

			if(Suit.REFRESH != null && Suit.REFRESH.matches(e.keyCode)) {
				// The refresh key is handled by the inventory frame rather than locally.
				client.refreshSelection();
				return true;
			}
		}

		return super.handleEvent(e);
	}

	/*
	 * Rendering
	 */

	@Override
	public final void layout() {
		// The panel is 600 wide and 60 shorter than the client, placed 60 below its top-right
		// corner. A 720-tall client gives a 660-tall panel.
		setSize(600, client.getHeight() - 60);
		alignTo(Align.TOPRIGHT, 0, 60);

		// The scroller takes the panel height minus 50, so a 660-tall panel gives a 610-tall
		// viewport.
		sideBar.setPosition(400, height - 50);
		sideBar.setViewport(400, height - 50);

		// Update the layout of all children
		final java.util.Iterator<Widget3> it = children.iterator();
		// Each child's own layout must be updated before the anchor calls below read its size.
		while(it.hasNext()) {
			it.next().updateLayout();
		}

		nameLabel.anchorTo(Align.TOP, 10);

		sideBar.anchorTo(Align.TOPLEFT, 40);

		if(itemTooltip != null) {
			itemTooltip.anchorTo(Align.TOPLEFT, 40);
		}

		itemSlot.anchorTo(Align.TOPRIGHT, 50);

		// Stack the visible buttons
		int yPos = 180;
		// Only visible buttons consume a step. If just use, shop and stack are shown, they land at
		// 180, 240 and 300.
		for(Button button : buttons) {
			if(button.isVisible()) {
				button.anchorTo(Align.TOPRIGHT, yPos);
				yPos += 60;
			}
		}
	}

	/**
	 * A level above 1 asks for a quantity up to that level through a dialog. A level of 1 or less
	 * moves exactly one unit straight away.
	 */
	public final void openCraftDialog(Descriptor2 item) {
		final short max = item.info.level;
		if(max > 1) {
			// Do not open a second dialog
			ConfirmDialog dialog = AddonUtils.findType(GameRoot.instance, ConfirmDialog.class);
			if(dialog != null) {
				FocusManager2.requestFocus(dialog);
				return;
			}

			// Create new dialog
			dialog = new ConfirmDialog(Strings2.format(1432, Strings2.lookup(item.item.nameKey)), max, new RateSetter(this, item), selectedButton);

			GameRoot.instance.addLayer(GameRoot.instance.getLayer(), dialog);
		}else {
			client.confirmItemMove(item, (short) 1);
		}
	}

	public final void destroyItem(Descriptor2 item) {
		// Panels are reset before the destroy action (code 372) is dispatched with CacheKey2.ZERO
		// as its second key.
		client.resetPanels();
		GameGlobals.versionInfo.dispatchAction((short) 372, CacheKey2.ZERO, item.info.owner, (short) 0, (byte) -1);
	}

	public final void tradeItem(Descriptor2 slot, Descriptor2 action) {
		if(slot == null) {
			GameGlobals.versionInfo.showMessage(Strings2.lookup(8580), Channels.GAME_NOTIFICATIONS);
			return;
		}

		client.resetPanels();
		GameGlobals.versionInfo.dispatchAction(slot.info.typeCode, slot.info.owner, action.info.owner, (short) 1, (byte) -1);
	}

	public final void withdrawItem(Descriptor2 item) {
		client.showDetailPanel(item, true);
	}

	public final void showEquipOptions(Deck slots, Descriptor2 item) {
		final ScrollableTransformer equipOptions = new ScrollableTransformer();
		for(int pos = 0; pos < slots.table.size; pos++) {
			final int cnt = pos;

			final TextButton equipOption;
			(equipOption = new TextButton(Strings2.format(1413, (pos + 1) + ""))).onClick = () -> applyEquipOption(item, cnt, slots);

			equipOptions.entries.add(equipOption);
		}

		ActionDispatcher.openMenu(equipOptions, equipButton);
	}

	public final void applyEquipOption(Descriptor2 item, int slot, Deck alters) {
		GameRoot.instance.addMessage(-1, Strings2.formatArray(1415, new String[] { item.getName(), (slot + 1) + "" }));

		// refresh afterward shows unequip rather than equip once the slot holds this typeCode.
		alters.trySetSlot(slot, item.info.owner, item.info.typeCode);

		refresh(item);
	}

	public final void unequipItem(Deck slots, Descriptor2 item) {
		// Writing 0 over the item's typeCode empties whichever slot held it.
		slots.replaceId(item.info.typeCode, (short) 0);

		GameRoot.instance.addMessage(-1, Strings2.format(1416, item.getName()));

		refresh(item);
	}

	/**
	 * This mirrors showEquipOptions, but targets the toolbar deck and anchors the menu on
	 * stackButton.
	 */
	public final void showStackOptions(Deck slots, Descriptor2 item) {
		final ScrollableTransformer slotPick = new ScrollableTransformer();
		for(int pos = 0; pos < slots.table.size; pos++) {
			final int cnt = pos;

			final TextButton action;
			(action = new TextButton(Strings2.format(1413, (pos + 1) + ""))).onClick = () -> applyStackOption(item, cnt, slots);

			slotPick.entries.add(action);
		}

		ActionDispatcher.openMenu(slotPick, stackButton);
	}

	public final void applyStackOption(Descriptor2 item, int slot, Deck slots) {
		GameRoot.instance.addMessage(-1, Strings2.formatArray(1415, new String[] { item.getName(), (slot + 1) + "" }));

		slots.trySetSlot(slot, item.info.owner, item.info.typeCode);

		refresh(item);
	}

	public final void dropItem(Deck slots, Descriptor2 item) {
		// This clears the toolbar entry the same way unequipItem clears an equip slot.
		slots.replaceId(item.info.typeCode, (short) 0);

		GameRoot.instance.addMessage(-1, Strings2.format(1416, item.getName()));

		refresh(item);
	}

	public final void useItem(Descriptor2 item) {
		// The stage and transition state is checked again at click time, since it may have changed
		// after refresh showed the button.
		if(GameGlobals.stageHolder != null || GameGlobals.versionInfo.isTransitioning()) {
			GameRoot.instance.addMessage(-1, Strings2.lookup(6002));
			return;
		}

		GameRoot.instance.addMessage(-1, Strings2.format(5956, item.getName()));

		client.resetPanels();
		GameGlobals.versionInfo.dispatchAction(item.info.typeCode, item.info.owner, CacheKey2.ZERO, (short) 1, (byte) 1);
	}

	// Open the shop scene
	public final void openShop(Descriptor2 item) {
		// The inventory is closed first, so a null scene leaves it closed with no shop open.
		client.close();
		final Battle shopState = SceneFactory2.createScene(item.item.registry);

		if(shopState == null) {
			return;
		}

		// A SpawnTimer is queued on the scene before it becomes the active stage.
		final SpawnTimer msg = new SpawnTimer();
		shopState.pendingMessages.add(msg);

		GameGlobals.stageHolder = shopState;
	}

	public final void sellItem(Descriptor2 item) {
		client.handleItemMenu(item);
	}

	public final void viewAuction(ItemStatus entry) {
		HudScreen.instance.openWindow(entry.card, this, Tag2.Alpha, false);
	}

	public final void sellAndClose(Descriptor2 item) {
		client.handleItemMenu(item);
		client.close();
	}

	public final void renewRental(Descriptor2 item, ItemStatus entry) {
		client.showGiftConfirm(item, entry);
	}

	public final InventoryFrame client;

	public final TextLabel nameLabel, infoLabel;

	public final Scroller sideBar;

	public final Button attackButton, useButton, rentalButton, auctionButton, shopButton, stackButton, dropButton, equipButton, unequipButton, withdrawButton, tradeButton, destroyButton, craftButton;

	public final Button[] buttons;
	/**
	 * This stays null until a PREVIOUS or NEXT key moves focus; openCraftDialog passes it to the
	 * dialog as is.
	 */
	public Button selectedButton;

	public final Icon itemSlot;

	/**
	 * This holds the last item image created by refresh, so the next refresh can detach it.
	 */
	public ItemImage itemTooltip;

	public Descriptor2 selectedItem;
}
