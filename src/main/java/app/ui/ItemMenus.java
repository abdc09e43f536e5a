/*
 * Static helpers that build the game's scrolling menus and the item filters they use. Each builder
 * gathers entries from stores under GameGlobals.versionInfo, such as slot groups, the quest log,
 * the party, slot collections and per-region spell stores. Each entry becomes a button whose
 * action calls a DescriptorResolver or fills a NumberField. The filters are static
 * DescriptorFilter lambdas over the is... methods, some of which call each other. Detail views
 * reach a dialog only through showDetail, as a PartySlot or a UnitSlot.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ItemMenus {
	/**
	 * A null card gives a null collection, so showDetail takes its UnitSlot branch. Otherwise the
	 * collection is looked up from the card owner's metLocation.
	 */
	public static void showItemDetail(TableView dialog, Card bag) {
		SlotCollection slots = bag == null ? null : GameGlobals.versionInfo.getSlot(bag.owner.metLocation);
		showDetail(dialog, slots, bag);
	}

	/**
	 * Does the same lookup as showItemDetail. buildFromList calls this one, while buildShopMenu
	 * calls showItemDetail.
	 */
	public static void showItemInfo(TableView dialog, Card item) {
		SlotCollection slots = item == null ? null : GameGlobals.versionInfo.getSlot(item.owner.metLocation);
		showDetail(dialog, slots, item);
	}

	/**
	 * Each of the three add...Entry methods only sets the editor's text: from the item's name, the
	 * pet's record label or the holder's info label. buildInventory wires them into its buttons.
	 */
	public static void addSetEntry(NumberField editor, SortableItem item) {
		editor.setText(item.getName());
	}

	public static void addPetEntry(NumberField editor, PrioritizedItem pet) {
		editor.setText(pet.getRecord().label);
	}

	public static void addItemEntry(NumberField editor, SourceHolder inv) {
		editor.setText(inv.info.label);
	}

	/**
	 * Requires a discardable item and then every sellable condition, so the equippable slots are a
	 * subset of both the owned and the sellable ones.
	 */
	public static boolean isEquippable(Descriptor2 slot) {
		if (!slot.item.isDiscardable()) return false;
		return sellablePredicate.test(slot);
	}

	/**
	 * The lambda reads sellablePredicate only when it is tested, so that field, declared further
	 * down, is already set by the time it is used.
	 */
	public static final DescriptorFilter equippablePredicate = slot -> isEquippable(slot);

	/**
	 * Rejects key items, cosmetics and TM items, then three fixed type codes, and only after that
	 * defers to the item's tradable flag. For example, a tradable item with typeCode 5001 is still
	 * not sellable.
	 */
	public static boolean isSellable(Descriptor2 slot) {
		Item item = slot.item;
		Category3 type = item.category;
		if (type == Category3.KEY_ITEMS || type == Category3.COSMETICS) return false;
		if (item.isTmItem()) return false;
		short id = slot.info.typeCode;
		if (id == 1 || id == 5001 || id == 1132) return false;
		return slot.item.tradable;
	}

	public static final DescriptorFilter sellablePredicate = slot -> isSellable(slot);

	/**
	 * Converts the slot's type code with Hashing.toLegacyId and tests whether ItemIdTable.byId
	 * contains it.
	 */
	public static boolean isUsable(Descriptor2 slot) {
		return ItemIdTable.byId.contains(Hashing.toLegacyId(slot.info.typeCode));
	}

	static {
		// built but never stored
		DescriptorFilter usable = slot -> isUsable(slot);
	}

	public static boolean isOwned(Descriptor2 slot) {
		return slot.item.isDiscardable();
	}

	public static final DescriptorFilter ownedPredicate = slot -> isOwned(slot);

	/**
	 * Differs from isOwned only in that it also excludes items whose keyItem flag is set.
	 */
	public static boolean isOwnedNotKey(Descriptor2 slot) {
		Item item = slot.item;
		return item.isDiscardable() && !item.keyItem;
	}

	public static final DescriptorFilter ownedNotLocked = slot -> isOwnedNotKey(slot);

	/**
	 * A collection whose config is DISABLED is refused with IllegalArgumentException before any
	 * view is built. With a collection, the view is a PartySlot for the selection owner's held
	 * item, so the selection must be non-null in that case. Without a collection, the selection
	 * itself goes into a UnitSlot.
	 */
	public static void showDetail(TableView dialog, SlotCollection slots, Card selection) {
		if (slots != null && slots.config == Config.DISABLED) throw new IllegalArgumentException();
		Widget3 view;
		if (slots != null)
			view = new PartySlot(slots, selection.owner.heldItem);
		else
			view = new UnitSlot(selection);
		dialog.add(view);
	}

	/**
	 * Fills the menu in three groups separated by spacers. First come the slot group entries other
	 * than the player's own key, then every quest log source, then the party items that are
	 * neither quest log sources nor the player. Each button writes a label into the editor.
	 */
	public static ScrollableTransformer buildInventory(NumberField editor) {
		ScrollableTransformer menu = new ScrollableTransformer();
		CacheKey2 selfKey = GameGlobals.gameWorld.playerKey;
		for (SourceHolder entry : GameGlobals.versionInfo.slotGroup.entries.values()) {
			var tb = entry;
			if (!tb.info.key.equals(selfKey)) {
				HeadshotButtonWidget e;
				menu.entries.add(e = new HeadshotButtonWidget(tb.info.label, tb, () -> addItemEntry(editor, tb)));
			}
		}
		SpacerFactory s;
		menu.entries.add(s = new SpacerFactory());

		for (PrioritizedItem val : (Collection<PrioritizedItem>) GameGlobals.versionInfo.questLog.sources.values()) {
			HeadshotButtonWidget e;
			menu.entries.add(e = new HeadshotButtonWidget(val.owner.label, val.owner, () -> addPetEntry(editor, val)));
		}
		SpacerFactory s2;
		menu.entries.add(s2 = new SpacerFactory());

		PartyState party = GameGlobals.versionInfo.partyState;
		if (party != null) {
			for (var item : party.getSortedItems()) {
				SortableItem sorted = item;
				// Skips a party item that is already listed from the quest log, and skips the
				// player, so no one appears twice.
				if (GameGlobals.versionInfo.questLog.sources.containsKey(sorted.key) || sorted.key.equals(selfKey)) {
					continue;
				}
				HeadshotButtonWidget button;
				menu.entries.add(button = new HeadshotButtonWidget(sorted.handle.label, sorted.handle, () -> addSetEntry(editor, item)));
			}
		}
		if (menu.entries.size() == 0) {
			TextButton empty = new TextButton("--");
			menu.entries.add(empty);
		}
		return menu;
	}

	/**
	 * MailWindow's names: buildFiltered, and the filter its attachment slots take. JUDGEMENT: the one
	 * ItemWidget.openDialog gives every collection but PRIMARY (sellablePredicate).
	 */
	public static final DescriptorFilter defaultFilter = sellablePredicate;
	/** MarketScreen's names for the same filter and menu. */
	public static final DescriptorFilter defaultMode = defaultFilter;
	/** TradeScreen's names: the items a trade may offer are the tradable ones (the same filter). */
	public static final DescriptorFilter OFFER = sellablePredicate;

	/**
	 * TradeScreen's menu for a slot of its own party. The code doesn't give it: JUDGEMENT, the entry
	 * the HUD's party slot menu gives (BlockEffectSource.buildTasks, text 2300) that opens the card's
	 * window; an empty slot gets the empty entry.
	 */
	public static ScrollableTransformer forPartySlot(PartySlot slot) {
		ScrollableTransformer menu = new ScrollableTransformer();
		Card card = slot.getUnit();
		if (card == null) {
			menu.addEmptyEntry(Strings2.lookup(6007), null);
		} else {
			// HudScreen.instance is read when the button is pressed, not when the menu is built.
			menu.entries.add(new TextButton(Strings2.get(2300), () -> HudScreen.instance.openWindow(card, slot, Tag2.Alpha, false)));
		}
		return menu;
	}

	public static ScrollableTransformer buildFiltered(SlotSelector selector, DescriptorFilter filter, boolean includeBack) {
		// Fails at build time rather than on the first click. The lambda casts each resolved slot
		// for select, and the back entry's null reaches select as null.
		Objects.requireNonNull(selector);
		return buildCategoryMenu(slot -> selector.select((Descriptor2) slot), filter, includeBack);
	}

	/**
	 * Builds one section per category in MENU_ORDER. Each section holds the slots from the current
	 * region's store that pass the filter, belong to that category, and either match the world's
	 * filter region or carry -1, which matches every region. Categories with no matching slots get
	 * no section.
	 */
	public static ScrollableTransformer buildCategoryMenu(DescriptorResolver mappings, DescriptorFilter filter, boolean includeBack) {
		ScrollableTransformer parent = new ScrollableTransformer(Strings2.lookup(Category3.MAIN.labelId));
		for (Category3 type : Category3.MENU_ORDER) {
			int spriteId;
			// Chooses the section icon by category ordinal. Ordinal 5 and any ordinal above 7
			// share the default sprite 5459.
			switch (type.ordinal()) {
				case 0: spriteId = 5436; break;
				case 1: spriteId = 5476; break;
				case 2: spriteId = 5004; break;
				case 3: spriteId = 5252; break;
				case 4: spriteId = 5155; break;
				case 6: spriteId = 5017; break;
				case 7: spriteId = 5057; break;
				default: spriteId = 5459; break;
			}
			var sectionIcon = SpriteCache.INSTANCE.getSprite((short) spriteId, false);
			MenuButtonSource section = new MenuButtonSource(Strings2.lookup(type.labelId), sectionIcon);
			byte region = GameGlobals.gameWorld.getFilter();
			// collect slots for this category from the active store
			ArrayList<Descriptor2> entries = new ArrayList<>();
			// The store is fetched and snapshotted again for every category, so each pass scans
			// the whole store.
			ConnectionRegistry store = GameGlobals.versionInfo.getSpellSlot(GameGlobals.versionInfo.currentRegion);
			for (Descriptor2 slot : store.snapshot()) {
				if (filter != null && !filter.test(slot)) continue;
				if (slot.item.category != type) continue;
				byte slotRegion = slot.info.extra;
				if (slotRegion != region && slotRegion != -1) continue;
				entries.add(slot);
			}
			if (entries.isEmpty()) continue;
			parent.entries.add(section);
			// Sorts case-insensitively first, and the case-sensitive compare breaks ties so the
			// order is fixed. For example, "Apple" sorts before "apple" because 'A' is less than
			// 'a'.
			Collections.sort(entries, (slot1, slot2) -> {
				int cpt = String.CASE_INSENSITIVE_ORDER.compare(slot1.getName(), slot2.getName());
				if (cpt == 0) cpt = slot1.getName().compareTo(slot2.getName());
				return cpt;
			});
			for (var slot : entries) {
				var icon = SpriteCache.INSTANCE.resolveSprite(slot.item, false);
				// The label puts the stack count before the name, so a level of 3 and the name
				// "Potion" give "3x Potion".
				MenuButtonActor button;
				section.entries
						.add(button = new MenuButtonActor(slot.info.level + "x " + slot.getName(), icon, 3, 3, 24, 24, () -> mappings.resolve(slot), false));
			}
		}
		if (parent.entries.size() < 1) parent.addEmptyEntry(Strings2.lookup(6007), null);
		// The back entry resolves null, which lets the resolver tell a back press from a pick.
		if (parent.entries.size() > 0 && includeBack) {
			TextButton e;
			parent.entries.add(e = new TextButton(Strings2.lookup(1656), () -> mappings.resolve(null)));
		}
		return parent;
	}

	/**
	 * Lists the occupied slots of box in slot order, with no back entry. Picking a card shows its
	 * details through showDetail with the same box.
	 */
	public static ScrollableTransformer buildFromBox(TableView table, SlotCollection box) {
		DescriptorResolver mappings = sel -> showDetail(table, box, (Card) sel);
		boolean includeBack = false;
		ArrayList<Object> members = new ArrayList<>();
		for (short t = 0; t < box.capacity(); ++t) {
			Card member = box.getAt(t);
			if (member == null) continue;
			members.add(member);
		}
		return buildListMenu(mappings, members, includeBack);
	}

	/** MarketScreen's card menu: the card picked in the box becomes the grid's, and the grid is told. */
	public static ScrollableTransformer gridMenu(ItemGrid grid, SlotCollection box) {
		// A null box yields an empty list rather than an exception, because the loop condition
		// checks box before capacity.
		ArrayList<Object> members = new ArrayList<>();
		for (short t = 0; box != null && t < box.capacity(); ++t) {
			Card member = box.getAt(t);
			if (member != null) members.add(member);
		}
		// A back press passes null, so the grid is given null as its selected item before
		// fireClick runs.
		return buildListMenu(sel -> {
			grid.setSelectedItem((Card) sel);
			grid.fireClick();
		}, members, true);
	}

	public static ScrollableTransformer buildFromList(TableView dialog, List<Object> items, boolean includeBack) {
		// Works like buildFromBox but over a list the caller supplies. Details come from
		// showItemInfo, which looks up the collection from each card itself.
		DescriptorResolver mappings = sel -> showItemInfo(dialog, (Card) sel);
		return buildListMenu(mappings, items, includeBack);
	}

	/**
	 * MailWindow's card menu for an attachment row: the chosen card goes onto the row, and the back
	 * entry (there while the row holds a card) takes it off.
	 */
	public static ScrollableTransformer buildFromList(AttachmentRow row, List<Card> cards, boolean includeBack) {
		DescriptorResolver mappings = sel -> row.setCard((Card) sel);
		// The cards are copied into a new list so they fit buildListMenu's List<Object> parameter.
		return buildListMenu(mappings, new ArrayList<Object>(cards), includeBack);
	}

	/**
	 * Every element must be a Card, or the cast throws ClassCastException. Each button shows the
	 * card's display name and the first icon of the array that Sprites returns. When closeable is
	 * set, a back entry that resolves null is added.
	 */
	public static ScrollableTransformer buildListMenu(DescriptorResolver resolver, List<Object> list, boolean closeable) {
		ScrollableTransformer menu = new ScrollableTransformer(Strings2.lookup(0));
		for (var entry : list) {
			Card slot = (Card) entry;
			String label = slot.getDisplayName();
			var icon = Sprites.INSTANCE.getIcon(slot.getPlayability(),
					slot.owner.getDisplaySpecies(), slot.owner.isFlagA(), slot.owner.isFlagH())[0];
			MenuButtonActor button;
			menu.entries.add(button = new MenuButtonActor(label, icon, 0, -6, 0, 0, () -> resolver.resolve(slot)));
		}
		if (menu.entries.size() < 1) menu.addEmptyEntry(Strings2.lookup(6007), null);
		if (menu.entries.size() > 0 && closeable) {
			TextButton back;
			menu.entries.add(back = new TextButton(Strings2.lookup(1656), () -> resolver.resolve(null)));
		}
		return menu;
	}

	/**
	 * Uses the same button layout as buildListMenu over the cards in the INVENTORY collection,
	 * with no back entry. Picking a card calls showItemDetail.
	 */
	public static ScrollableTransformer buildShopMenu(TableView dialog) {
		DescriptorResolver mappings = slot -> showItemDetail(dialog, (Card) slot);
		ScrollableTransformer menu = new ScrollableTransformer(Strings2.lookup(0));
		SlotCollection bag = GameGlobals.versionInfo.getSlot(Config.INVENTORY);
		ArrayList<Object> items = new ArrayList<>();
		for (short t = 0; t < bag.capacity(); ++t) {
			Card item = bag.getAt(t);
			if (item == null) continue;
			items.add(item);
		}
		for (var entry : items) {
			Card slot = (Card) entry;
			String label = slot.getDisplayName();
			var icon = Sprites.INSTANCE.getIcon(slot.getPlayability(),
					slot.owner.getDisplaySpecies(), slot.owner.isFlagA(), slot.owner.isFlagH())[0];
			MenuButtonActor button;
			menu.entries.add(button = new MenuButtonActor(label, icon, 0, -6, 0, 0, () -> mappings.resolve(slot)));
		}
		if (menu.entries.size() < 1) menu.addEmptyEntry(Strings2.lookup(6007), null);
		return menu;
	}
}
