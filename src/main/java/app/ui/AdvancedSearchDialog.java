/*
 * Builds a filter dialog whose settings live in registry under short ids, and lets the user save,
 * load, rename and delete named presets of those settings for one mode. The constructor registers
 * every setting in initOptions, lays them out as rows through mapDefaultKeys or mapSimpleKeys,
 * then builds the preset bar in buildLayout. serializeBindings turns the set settings into a byte
 * payload: a count byte, then key and value pairs. Presets store that payload, loadSelectedBinding
 * reads it back and pickBinding decodes it for the caller. Preset changes swap store.bindings for
 * a fresh read-only copy, update the combo rows and the free slot pool, and send a packet to the
 * connection. handleEvent maps navigation keys onto focus moves between the preset bar, the filter
 * panel and the buttons.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.Year;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class AdvancedSearchDialog extends TableView
{
	/**
	 * Category item ids left out of the category list by isNotIgnored; filled in the static block.
	 */
	public static final HashSet IGNORED_IDS;

	/**
	 * Holds the saved presets (bindings, keyed by byte slot) and the pool of free slots; every
	 * preset edit here goes through it.
	 */
	public final InventoryLog store;
	/**
	 * Only presets with this mode are listed, new presets are created with it, and DEFAULT selects
	 * the full row set.
	 */
	public final BlendFactor mode;
	/**
	 * Every filter setting keyed by a short id; the same ids appear in addKeyBinding rows and in
	 * serialized payloads, so an id must stay stable once presets are saved.
	 */
	public final EventQueue registry = new EventQueue();
	public final Button closeButton;
	public final Button pickButton;
	public Button actionButton;
	/**
	 * Preset selector. Row 0 is the "none" entry with a null value, and while below the preset
	 * limit a trailing new-preset row also carries null.
	 */
	public ComboBox2 resultList;
	public RowList listModel;
	/**
	 * Chooses the row set in mapDefaultKeys and whether buildLayout shows the preset controls (any
	 * kind but COMPACT) or only the close button.
	 */
	public final Rules layoutKind;
	/**
	 * Holds the setting rows; handleEvent checks whether it is active to choose between moving
	 * within it and leaving it.
	 */
	public final ActionButton filterPanel;
	public TableView pageBar;
	/**
	 * Scrolls filterPanel; handleEvent scrolls it to the focused field after focus moves inside
	 * the panel.
	 */
	public final Scroller container;

	/**
	 * Asks for a preset name and saves payload under slot once one is entered. The slot counts as
	 * new when the store has no binding for it, which decides whether the prompt starts empty or
	 * with the selected preset's name, and how addEntry places the row.
	 */
	public final void openNameDialog(byte slot, byte[] payload) {
		boolean newSlot;
		if (store.bindings.get(slot) == null) {
			newSlot = true;
		} else {
			newSlot = false;
		}
		Consumer<String> callback = (name) -> {
			addEntry(slot, payload, newSlot, name);
		};
		TextInputDialog prompt = new TextInputDialog(Text.get(8080), 20, callback);
		// For an occupied slot the name comes from the combo's current selection, so an occupied
		// slot must only be passed while its preset is selected.
		prompt.input.setText(newSlot ? "" : ((BindingEntry)((NamedValue)resultList.getSelectedItem()).value).name);
		// Accepts 1 to 20 characters that are spaces, letters, digits or punctuation; the '|'
		// inside the class is itself an allowed character.
		prompt.input.setPattern("[ |\\p{L}|\\p{N}|\\p{P}]{1,20}");
		HudScreen.instance.addChild(prompt);
		// Opening is posted to run later rather than called right away.
		ServiceRegistry.platformInfo.post(prompt::open);
	}

	/**
	 * Fills the preset combo and builds the bar above the scroller; closeButton must already
	 * exist.
	 */
	public final void buildLayout() {
		// Lists only presets of this dialog's mode, each shown by its name.
		List entries = ((java.util.Collection<BindingEntry>) GameGlobals.versionInfo.inventoryLog.bindings.values()).stream().filter(this::isSameMode).map(AdvancedSearchDialog::toEntry).collect(Collectors.toList());
		this.listModel = new RowList(entries);
		// Row 0 stands for no preset; selecting it leaves every setting reset in
		// loadSelectedBinding.
		this.listModel.items.add(0, new NamedValue(null, Text.get(8084)));
		this.listModel.setSelection(0, 0);
		// The limit is character level plus 10: at level 5 it is 15, so 14 presets get the
		// trailing new-preset row and 15 do not.
		if (this.store.countFor(this.mode) < (byte)(GameGlobals.versionInfo.character.level + 10)) {
			this.listModel.append(new NamedValue(null, TextFormat.build(8124, new StringBuilder("<"), ">")));
		}
		ComboBox2 combo = new ComboBox2();
		combo.setModel(this.listModel);
		this.resultList = combo;
		this.resultList.setSelectedIndex(0);
		this.resultList.addActionListener(this::loadSelectedBinding);
		this.actionButton = new Button(Text.get(8083));
		this.actionButton.setStyleClass("label-button-small2-centered");
		this.actionButton.setOnClick(this::onAssignClicked);
		Button deleteButton = new Button(Text.get(8078));
		deleteButton.setStyleClass("label-button-small2-centered");
		deleteButton.setOnClick(() -> onDeleteClicked(deleteButton));
		this.pageBar = new TableView(new LayoutRoot());
		Cell4 cell;
		// Outside COMPACT the bar is an expanding spacer, combo, assign, delete, a second
		// expanding spacer, then close; COMPACT keeps only the spacer and close.
		if (this.layoutKind != Rules.COMPACT) {
			cell = this.pageBar.root.add(new Widget3(null, false)).expandX();
			cell = cell.table.add(this.resultList);
			cell = cell.table.add(this.actionButton);
			cell = cell.table.add(deleteButton);
			cell = cell.table.add(new Widget3(null, false)).expandX();
			cell = cell.table.add(this.closeButton);
		} else {
			cell = this.pageBar.root.add(new Widget3(null, false)).expandX();
			cell = cell.table.add(this.closeButton);
			cell.padLeft = new Insets(5.0F);
		}
		cell.table.invalidate();
	}

	/**
	 * Adds one row to filterPanel from the settings under first and second. With second == -1 the
	 * row is built from first alone; otherwise the second setting is combined into both the
	 * primary and secondary parts. The registry must already hold both keys.
	 */
	public final void addKeyBinding(short first, short second) {
		if (second == -1) {
			this.filterPanel.primary.set(this.filterPanel.primaryFor(((KeyBinding)this.registry.get(first)).key()).build());
			this.filterPanel.secondary.set(this.filterPanel.secondaryFor(((KeyBinding)this.registry.get(first)).key()));
		} else {
			this.filterPanel.primary.set(this.filterPanel.primaryFor(((KeyBinding)this.registry.get(first)).key()).combine(((KeyBinding)this.registry.get(second)).key()));
			this.filterPanel.secondary.set(this.filterPanel.secondaryFor(((KeyBinding)this.registry.get(first)).key()).combine(((KeyBinding)this.registry.get(second)).key()));
		}
	}

	/**
	 * Row order for DEFAULT-mode presets; FULL and other layouts share most rows but place keys
	 * 12/16 differently, only FULL gets 0/23 and only COMPACT gets key 34.
	 */
	public final void mapDefaultKeys() {
		if (this.layoutKind != Rules.FULL) {
			if (this.layoutKind == Rules.COMPACT) {
				this.addKeyBinding((short)34, (short)-1);
			}
		} else {
			this.addKeyBinding((short)9, (short)10);
		}

		this.addKeyBinding((short)1, (short)8);
		this.addKeyBinding((short)2, (short)7);
		if (this.layoutKind == Rules.FULL) {
			this.addKeyBinding((short)12, (short)16);
		}

		this.addKeyBinding((short)13, (short)14);
		this.addKeyBinding((short)3, (short)4);
		Cell2[] cells;
		int count = (cells = Cell2.VALUES).length;

		// For each cell not marked skipped, pairs its lower and upper narrow settings: 1280 is
		// 5<<8 and 1536 is 6<<8, so cell index 3 uses keys 1283 and 1539, the ids initOptions gave
		// them.
		for (int i = 0; i < count; i++) {
			Cell2 cell;
			if (!(cell = cells[i]).skipped) {
				this.addKeyBinding((short)(1280 | cell.index), (short)(1536 | cell.index));
			}
		}

		this.addKeyBinding((short)19, (short)21);
		if (this.layoutKind != Rules.FULL) {
			this.addKeyBinding((short)12, (short)16);
		}

		this.addKeyBinding((short)11, (short)15);
		Cell2[] cells2;
		count = (cells2 = Cell2.VALUES).length;

		// Same pairing for the wide settings: 4352 is 17<<8 and 4608 is 18<<8.
		for (int i = 0; i < count; i++) {
			Cell2 cell;
			if (!(cell = cells2[i]).skipped) {
				this.addKeyBinding((short)(4352 | cell.index), (short)(4608 | cell.index));
			}
		}

		this.addKeyBinding((short)20, (short)22);
		if (this.layoutKind == Rules.FULL) {
			this.addKeyBinding((short)0, (short)23);
		}

		this.addKeyBinding((short)24, (short)-1);
	}

	/**
	 * Short row set for any mode but DEFAULT; -32768 is the key of the category list.
	 */
	public final void mapSimpleKeys() {
		this.addKeyBinding((short)9, (short)10);
		this.addKeyBinding((short)32, (short)33);
		this.addKeyBinding((short)-32768, (short)23);
	}

	/**
	 * Encodes every set setting as one count byte, then per setting a short key and what that
	 * setting writes. Returns null as soon as a set setting cannot be serialized, and callers then
	 * stop. Order follows the registry's slots walked from the end, so equal filters give equal
	 * bytes for matchesBindings.
	 */
	public final byte[] serializeBindings() {
		ByteBuffer buffer = ByteBuffer.allocate(255);
		byte count = 0;
		EventQueue queue = this.registry;
		int size = queue.size();
		// cursor starts past the last slot; states marks occupied slots with 1.
		int cursor = queue.getStateCount();

		// walks the registry's occupied slots from the end, as its iterator does
		while (size == queue.size()) {
			// hasNext step: the do-while steps down at least once and stops at an occupied slot or
			// at -1, so probe < 0 means nothing remains.
			int probe = cursor;
			int previous;
			do {
				previous = probe;
				probe = previous - 1;
			} while (previous > 0 && queue.states[probe] != 1);

			if (probe >= 0) {
				if (size == queue.size()) {
					int current;
					// next step: moves cursor to the same occupied slot probe found, leaving it
					// there for the following round.
					do {
						current = cursor;
						cursor = current - 1;
					} while (current > 0 && queue.states[cursor] != 1);

					if (cursor >= 0) {
						KeyBinding binding;
						// Unset settings are skipped and not counted.
						if (!(binding = (KeyBinding)queue.values[cursor]).isSet()) {
							continue;
						}
						if (!binding.canSerialize()) {
							return null;
						}

						// count is a byte, matching the single count byte loadSelectedBinding
						// reads.
						count++;
						buffer.putShort(queue.keyTable[cursor]);
						binding.write(buffer);
						continue;
					}

					throw new NoSuchElementException();
				}

				throw new ConcurrentModificationException();
			}

			// Example: two set settings writing 4 and 1 bytes fill 2+4+2+1 = 9 bytes; flip sets
			// the limit to 9 and the result is 10 bytes with result[0] = 2.
			buffer.flip();
			int limit = buffer.limit();
			byte[] result = new byte[limit + 1];
			result[0] = count;
			buffer.get(result, 1, limit);
			return result;
		}

		throw new ConcurrentModificationException();
	}

	/**
	 * Only a stored preset can be deleted; row 0 and the new-preset row carry null and nothing
	 * happens.
	 */
	public final void onDeleteClicked(Button deleteButton) {
		BindingEntry value = (BindingEntry)((NamedValue)this.resultList.getSelectedItem()).value;
		if (value != null) {
			GameRoot.scenes.showDialog(new ConfirmDialog5(Text.format(8125, value.name), () -> {
				removeEntry(value);
			}, deleteButton));
		}
	}

	/**
	 * Drops the preset's combo row, restores the new-preset row if needed, swaps store.bindings
	 * for a copy without it, returns its slot to the free pool and tells the server. Nothing
	 * happens when no key is found for the entry.
	 */
	public final void removeEntry(BindingEntry entry) {
		byte id;
		if ((id = PacketCodecs.findKeyOf(entry, this.store)) != -1) {
			ComboBox2 combo = this.resultList;
			// Read before the reset to row 0, which changes the selected index.
			int selected = combo.list.selectedIndex;
			combo.setSelectedIndex(0);
			this.listModel.removeAt(selected);
			// The store still holds the entry, so a count equal to the limit means the list had no
			// new-preset row and now gains one: at limit 15 with 15 presets the row is appended.
			if (this.store.countFor(this.mode) == (byte)(GameGlobals.versionInfo.character.level + 10)) {
				this.listModel.append(new NamedValue(null, TextFormat.build(8124, new StringBuilder("<"), ">")));
			}

			InventoryLog bindingStore;
			ByteKeyedMap current = (bindingStore = this.store).bindings;
			int size = current.size();
			// Copy-on-write: a new map sized like the current one is filled and swapped in
			// read-only instead of editing the shared map.
			IntMap updated = new IntMap(current.firstKey(), size);
			updated.putAll(current);
			updated.remove(id);
			bindingStore.bindings = new UnmodifiableMap(updated);
			// The slot becomes free again for later new presets.
			bindingStore.slots.addValue(id);
			GameGlobals.versionInfo.connection.sendPacket(new RemoveSlotPacket(id));
		}
	}

	/**
	 * Saves the current filter. Empty filters are refused, a filter equal to another preset names
	 * that preset, an empty selection opens the name prompt for a new slot unless at the limit,
	 * and a stored selection offers a choice. A null payload or a slot id of -1 ends it quietly.
	 */
	public final void onAssignClicked() {
		byte[] payload;
		if ((payload = this.serializeBindings()) != null) {
			// payload[0] is the count byte, so 0 means no setting is set.
			if (payload[0] == 0) {
				GameGlobals.versionInfo.showMessage(Text.get(8082), Channels.GAME_NOTIFICATIONS);
				return;
			}

			BindingEntry value;
			value = (BindingEntry)((NamedValue)this.resultList.getSelectedItem()).value;
			Optional duplicate;
			// Compares whole payloads with every stored preset of any mode except the selected
			// one, so re-saving the selection's own filter is not reported here.
			if ((duplicate = ((java.util.Collection<BindingEntry>) this.store.bindings.values()).stream().filter((other) -> {
				return matchesBindings(payload, (BindingEntry)other);
			}).filter((other) -> {
				return other != value;
			}).map(BindingEntry::getName).findFirst()).isPresent()) {
				GameGlobals.versionInfo.showMessage(Text.format(8126, (String)duplicate.get()), Channels.GAME_NOTIFICATIONS);
				return;
			}

			// full is fixed at click time and also passed on to confirmOverwrite.
			byte limit = (byte)(GameGlobals.versionInfo.character.level + 10);
			boolean full = this.store.countFor(this.mode) >= limit;
			byte id;
			if ((id = PacketCodecs.findKeyOf(value, this.store)) != -1) {
				if (value == null) {
					if (full) {
						GameGlobals.versionInfo.showMessage(Text.format(8079, String.valueOf(limit)), Channels.GAME_NOTIFICATIONS);
						return;
					}

					openNameDialog(id, payload);
				} else {
					// This choice reopens the name prompt on the selected preset's slot, replacing
					// its data and possibly its name.
					Button overwriteButton = new Button(Text.get(8128));
					overwriteButton.setOnClick(() -> openNameDialog(id, payload));
					// This choice goes through confirmOverwrite, which saves into another slot if
					// room remains.
					Button replaceButton = new Button(Text.get(8129));
					replaceButton.setOnClick(() -> confirmOverwrite(full, limit, value, payload));
					Button cancelButton = new Button(Text.get(Keys.CANCEL_TEXT));
					TextLabel label = new TextLabel(null, 0);
					label.setText(Text.get(8127));
					GameRoot.scenes.showDialog(new ConfirmDialog5(label, overwriteButton, replaceButton, cancelButton, this.actionButton));
				}
			}
		}
	}

	/**
	 * Refused at the limit, refused when the selected preset already holds exactly this payload,
	 * otherwise prompts for a name for the slot the store yields for a null entry.
	 */
	public final void confirmOverwrite(boolean full, byte limit, BindingEntry value, byte[] payload) {
		if (full) {
			GameGlobals.versionInfo.showMessage(Text.format(8079, String.valueOf(limit)), Channels.GAME_NOTIFICATIONS);
		} else if (Arrays.equals(value.data, payload)) {
			GameGlobals.versionInfo.showMessage(Text.format(8126, value.name), Channels.GAME_NOTIFICATIONS);
		} else {
			this.openNameDialog(PacketCodecs.findKeyOf(null, this.store), payload);
		}
	}

	/**
	 * Combo selection listener: resets every setting, then replays the selected preset's payload
	 * in the layout serializeBindings writes; rows with a null value leave everything reset.
	 */
	public final void loadSelectedBinding() {
		((java.util.Set<KeyBinding>) new MapKeySet2(this.registry)).stream().forEach(KeyBinding::reset);
		BindingEntry entry;
		if ((entry = (BindingEntry)((NamedValue)this.resultList.getSelectedItem()).value) == null) {
			return;
		}

		ByteBuffer buffer;
		byte count = (buffer = ByteBuffer.wrap(entry.data)).get();
		// Each pair is a short key and the setting's own data; a setting's read must consume
		// exactly what its write produced, or later keys are taken from the wrong offset.
		for (int i = 0; i < count; i++) {
			short key = buffer.getShort();
			((KeyBinding)this.registry.get(key)).read(buffer);
		}
	}

	public final boolean isSameMode(BindingEntry entry) {
		return entry.mode == this.mode;
	}

	/**
	 * Name prompt callback. Refuses a name any other preset already uses, ignoring case and mode;
	 * otherwise stores the entry under slot, updates the combo and informs the server.
	 */
	public final void addEntry(byte slot, byte[] payload, boolean newSlot, String name) {
		// isOtherEntry excludes the preset now at slot, so renaming a preset to its own name in
		// another case is allowed.
		if (((java.util.Collection<BindingEntry>) this.store.bindings.values()).stream().filter((other) -> {
			return this.isOtherEntry(slot, (BindingEntry)other);
		}).map(BindingEntry::getName).anyMatch((existing) -> {
			return existing.equalsIgnoreCase(name);
		})) {
			GameGlobals.versionInfo.showMessage(Text.get(8130), Channels.GAME_NOTIFICATIONS);
		} else {
			BindingEntry entry;
			entry = new BindingEntry(slot, name, this.mode, payload);
			InventoryLog bindingStore = this.store;
			System.currentTimeMillis();
			ByteKeyedMap current = bindingStore.bindings;
			int size = current.size();
			IntMap updated = new IntMap(current.firstKey(), size);
			updated.putAll(current);
			updated.put(slot, entry);
			bindingStore.bindings = new UnmodifiableMap(updated);
			int index;
			// The slot is now used, so it leaves the free pool if it was there.
			if ((index = bindingStore.slots.indexOf(slot)) >= 0) {
				bindingStore.slots.removeAt(index);
			}

			// A new preset takes the last row, the new-preset row; an existing one replaces the
			// selected row.
			int row = this.resultList.list.selectedIndex;
			if (newSlot) {
				row = this.resultList.list.itemCount - 1;
			}

			this.listModel.items.set(row, new NamedValue(entry, name));
			// The new-preset row was used up, so another follows while still below the limit.
			if (newSlot && this.store.countFor(this.mode) < (byte)(GameGlobals.versionInfo.character.level + 10)) {
				this.listModel.append(new NamedValue(null, TextFormat.build(8124, new StringBuilder("<"), ">")));
			}

			this.resultList.setSelectedIndex(this.resultList.list.selectedIndex);
			GameGlobals.versionInfo.connection.sendPacket(new PacketWriter(slot, entry));
			GameGlobals.versionInfo.showMessage(Text.get(8081), Channels.GAME_NOTIFICATIONS);
			// Focus returns to the assign button once pending UI work has run.
			ServiceRegistry.platformInfo.post(() -> FocusManager2.requestFocus(this.actionButton));
		}
	}

	/**
	 * True when entry is not the very object the store holds at slot; identity, not equality.
	 */
	public final boolean isOtherEntry(byte slot, BindingEntry entry) {
		return entry != (BindingEntry)this.store.bindings.get(slot);
	}

	/**
	 * Hands the decoded current filter to onPick; a null payload skips the call.
	 */
	public final void pickBinding(Consumer onPick) {
		byte[] payload;
		if ((payload = this.serializeBindings()) != null) {
			onPick.accept(PacketCodecs.decodeItems(payload, GameGlobals.versionInfo.character.keyLayout));
		}
	}

	/**
	 * Creates every setting and registers it under the ids used by row mapping and payloads; must
	 * run before mapDefaultKeys or mapSimpleKeys.
	 */
	public final void initOptions() {
		SpinSetting spin;
		// 0 means no bound and shows " -- "; other values get a "$" prefix.
		spin = new SpinSetting(0, 2147483647, Text.get(8113), 0);
		spin.spinBox.prefixOverride = "$";
		spin.spinBox.refreshDisplay();
		spin.spinBox.labels.put(0, " -- ");
		this.registry.put((short)9, spin);
		spin = new SpinSetting(0, 2147483647, Text.get(8114), 0);
		spin.spinBox.prefixOverride = "$";
		spin.spinBox.refreshDisplay();
		spin.spinBox.labels.put(0, " -- ");
		this.registry.put((short)10, spin);
		ChoiceSetting choice = new ChoiceSetting(Text.get(8100), new String[]{Text.get(8101), Text.get(8102)});
		this.registry.put((short)1, choice);
		ChoiceSetting typeChoice = new ChoiceSetting(Text.get(8103), new String[]{Text.get(49), Text.get(10996), Text.get(5614), Text.get(Keys.EXTRA_CHOICE_TEXT)});
		this.registry.put((short)8, typeChoice);
		// Enum choices carry a label function and a byte writer and reader that must agree on the
		// code written.
		ChoiceSetting formatChoice = new ChoiceSetting(Text.get(8106), Nature.VALUES, Nature::getDisplayName, AdvancedSearchDialog::writeFormat, AdvancedSearchDialog::readFormat);
		this.registry.put((short)2, formatChoice);
		ChoiceSetting sort = new ChoiceSetting(Text.get(8107), TileCategory.VALUES, TileCategory::labelText, AdvancedSearchDialog::writeSort, AdvancedSearchDialog::readSort);
		this.registry.put((short)7, sort);
		// Runs from 2011 to the current year; 2011 is the default and displays "--".
		spin = new SpinSetting(2011, Year.now().getValue(), Text.get(8097), 2011);
		// a year is written as the UTC second range from its first to its last moment
		ObjIntConsumer<ByteBuffer> writer = (buffer, year) -> {
			// Calendar keeps the current milliseconds after set(); the division by 1000 drops
			// them.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			cal.set(year, 0, 1, 0, 0, 0);
			buffer.putInt((int)(cal.getTimeInMillis() / 1000L));
			cal.set(year, 11, 31, 23, 59, 59);
			buffer.putInt((int)(cal.getTimeInMillis() / 1000L));
		};
		ToIntFunction<ByteBuffer> reader = buffer -> {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			// The start second alone gives the year; the end second is read only to keep the
			// buffer position in step.
			cal.setTimeInMillis((long)buffer.getInt() * 1000L);
			buffer.getInt();
			return cal.get(Calendar.YEAR);
		};
		spin.writer = writer;
		spin.reader = reader;
		spin.spinBox.formatter = Long::toString;
		spin.spinBox.labels.put(2011, "--");
		this.registry.put((short)15, spin);
		List<Short> cards = Catalog.getInstance().getCards().stream().filter(CardDefinition::isValidSpecies).map(CardDefinition::getId).collect(Collectors.toList());
		// Card names are text ids offset by 110000 from the card id; ids are written as shorts.
		ListSetting slots = new ListSetting(Text.get(8096), cards, 8095, (id) -> Text.get(id.shortValue() + 110000), ByteBuffer::putShort, ByteBuffer::getShort);
		this.registry.put((short)16, slots);
		choice = new ChoiceSetting(Text.get(8099), new String[]{Text.get(8104), Text.get(8105)});
		this.registry.put((short)13, choice);
		choice = new ChoiceSetting(Text.get(8119), new String[]{Text.get(8104), Text.get(8105), Text.get(8098)});
		this.registry.put((short)14, choice);
		ChoiceSetting fee = new ChoiceSetting(Text.get(8115), RoutineKind.VALUES, RoutineKind::getLabel, AdvancedSearchDialog::writeKind, (buffer) -> RoutineKind.fromByte(buffer.get()));
		this.registry.put((short)11, fee);
		// Only modifiers that are not blocked and are assignable can be picked.
		ActionKind[] modifiers = Stream.of(ActionKind.VALUES).filter(AdvancedSearchDialog::isUsableModifier).toArray(ActionKind[]::new);
		fee = new ChoiceSetting(Text.get(8116), modifiers, ActionKind::toString, AdvancedSearchDialog::writeModifier, (buffer) -> ActionKind.fromCode(buffer.get()));
		this.registry.put((short)12, fee);
		SpinSetting[] rangeSettings = new SpinSetting[2];
		(spin = rangeSettings[0] = new SpinSetting(1, 100, Text.get(8108), 1)).finish();
		this.registry.put((short)3, spin);
		spin = rangeSettings[1] = new SpinSetting(1, 100, Text.get(8109), 100);
		spin.finish();
		this.registry.put((short)4, spin);
		Cell2[] cells = Cell2.VALUES;
		SpinSetting[][] narrowSettings = new SpinSetting[cells.length][2];
		SpinSetting[][] wideSettings = new SpinSetting[cells.length][2];
		int cellCount = cells.length;

		for (int i = 0; i < cellCount; i++) {
			Cell2 cell;
			if (!(cell = cells[i]).skipped) {
				for (int bound = 0; bound < 2; bound++) {
					// Bound 0 defaults to the minimum and bound 1 to the maximum: 0 and 31 here, 0
					// and 252 for the wide settings; labels use text ids 8110/8111 and 8093/8094.
					narrowSettings[cell.index][bound] = new SpinSetting(0, 31, Text.format(bound + 8110, cell.toString()), bound * 31);
					narrowSettings[cell.index][bound].finishRange();
					// Key has 5 or 6 in the high byte and the cell index in the low byte.
					this.registry.put((short)((bound == 0 ? 5 : 6) << 8 | cell.index), narrowSettings[cell.index][bound]);
					wideSettings[cell.index][bound] = new SpinSetting(0, 252, Text.format(bound + 8093, cell.toString()), bound * 252);
					wideSettings[cell.index][bound].finishRange();
					this.registry.put((short)((bound == 0 ? 17 : 18) << 8 | cell.index), wideSettings[cell.index][bound]);
				}
			}
		}

		// 0 shows as " -- ".
		spin = new SpinSetting(0, 6, Text.get(8092), 0);
		spin.finish();
		spin.spinBox.labels.put(0, " -- ");
		this.registry.put((short)19, spin);
		ToggleSetting toggle = new ToggleSetting(Text.get(8091));
		this.registry.put((short)23, toggle);
		toggle = new ToggleSetting(Text.get(8086));
		this.registry.put((short)21, toggle);
		SeparatorSetting hideOpt = new SeparatorSetting(Text.get(8131));
		this.registry.put((short)34, hideOpt);
		toggle = new ToggleSetting(Text.get(8085));
		this.registry.put((short)22, toggle);
		toggle = new ToggleSetting(Text.get(1922));
		this.registry.put((short)24, toggle);
		Stream.Builder<Definition> builder = Stream.builder();
		// Item choices collect the slot ids of selectable definitions and of the configured reward
		// and item ids, flattened with duplicates removed.
		Registry.getInstance().items.values().stream().filter(AdvancedSearchDialog::isSelectable).forEach(builder::add);
		IntStream.range(0, Config2.rewardIds.length).mapToObj((i) -> Registry.getInstance().lookup(Config2.rewardIds[i])).forEach(builder::add);
		IntStream.range(0, Config2.itemIds.length).mapToObj((i) -> Registry.getInstance().lookup(Config2.itemIds[i])).forEach(builder::add);
		List<Short> itemIds = builder.build().map(Definition::getSlots).flatMap((ids) -> {
			return IntStream.range(0, ids.length).mapToObj((i) -> ids[i]);
		}).distinct().collect(Collectors.toList());
		// Labels are text ids offset by 210000.
		ListSetting itemList = new ListSetting(Text.get(8088), itemIds, 8087, (id) -> Text.get(id.shortValue() + 210000), ByteBuffer::putShort, ByteBuffer::getShort);
		this.registry.put((short)20, itemList);
		ChoiceSetting layoutChoice = new ChoiceSetting(Text.get(8120), Category3.VALUES, AdvancedSearchDialog::layoutName, AdvancedSearchDialog::writeLayout, (buffer) -> Category3.fromByte(buffer.get()));
		this.registry.put((short)32, layoutChoice);
		layoutChoice = new ChoiceSetting(Text.get(8121), EquipSlot.VALUES, AdvancedSearchDialog::localeLabel, AdvancedSearchDialog::writeLocale, (buffer) -> EquipSlot.fromId(buffer.get()));
		this.registry.put((short)33, layoutChoice);
		List visibleKeys = Registry.getInstance().items.values().stream().filter(AdvancedSearchDialog::isVisibleKey).collect(Collectors.toList());
		ListSetting itemOpt = new ListSetting(Text.get(0), visibleKeys, 8122, (definition) -> definition.getName(true), AdvancedSearchDialog::writeKey, (buffer) -> Registry.getInstance().lookup(buffer.getShort()));
		this.registry.put((short)0, itemOpt);
		// Category list: discardable entries not in IGNORED_IDS.
		List categories = EntryRegistry2.INSTANCE.entries.values().stream().filter(Item::isDiscardable).filter(AdvancedSearchDialog::isNotIgnored).collect(Collectors.toList());
		ListSetting categoryOpt = new ListSetting(Text.get(8005), categories, 8123, Item::getName, AdvancedSearchDialog::writeCategory, AdvancedSearchDialog::readCategory);
		this.registry.put((short)-32768, categoryOpt);
	}

	/**
	 * Routes pressed keys: some keys in a number field stay with the field, previous and delete
	 * step between the preset bar, filter panel and buttons, and arrows move focus within the bar
	 * or across the dialog; anything else goes to the superclass.
	 */
	@Override
	public final boolean handleEvent(Event2 ke) {
		if (InputUtil.isKeyEvent(ke.type) && ke.isPressed()) {
			int keyCode = ke.keyCode;
			// Only codes without bit 256 set are checked against a focused number field.
			if ((keyCode & 256) == 0 && this.getFocusOwner() instanceof NumberField) {
				// Key 66 moves focus forward two steps, except on mobile, and is consumed either
				// way.
				if (ke.keyCode == 66) {
					if (!GameGlobals.isMobile()) {
						this.moveFocus(1, true);
						this.moveFocus(1, true);
					}

					return true;
				}

				// When Suit.allowsInput() is false the key goes straight to the superclass.
				if (!Suit.allowsInput()) {
					return super.handleEvent(ke);
				}
			}

			Suit confirm = Suit.PREVIOUS;
			// Inside the filter panel focus steps back two; stepping out fires close, staying in
			// scrolls to the new focus. From the pick button focus moves back inside the panel.
			if (confirm != null && confirm.matches(keyCode)) {
				if (this.filterPanel.isActive()) {
					this.moveFocus(-1, true);
					this.moveFocus(-1, true);
					if (!this.filterPanel.isActive()) {
						this.closeButton.fireClick();
					} else {
						this.container.scrollTo(this.getFocusOwner());
					}
				} else if (this.pickButton.isActive()) {
					this.filterPanel.moveFocus(-1, false);
				}

				return true;
			}

			Suit delete = Suit.DELETE;
			// From the preset bar focus enters the filter panel; inside the panel it steps forward
			// two, and stepping out fires the pick button.
			if (delete != null && delete.matches(keyCode)) {
				if (this.pageBar.isActive()) {
					this.filterPanel.moveFocus(1, false);
					return true;
				}

				if (this.filterPanel.isActive()) {
					this.moveFocus(1, true);
					this.moveFocus(1, true);
					if (!this.filterPanel.isActive()) {
						this.pickButton.fireClick();
					} else {
						this.container.scrollTo(this.getFocusOwner());
					}
				}

				return true;
			}

			Suit left = Suit.LEFT;
			Suit[] backKeys = new Suit[]{Suit.UP, left};

			// Up or left inside the preset bar moves within it; elsewhere the loop ends, left is
			// handled below and up reaches the superclass.
			for (int i = 0; i < backKeys.length; i++) {
				Suit key;
				if ((key = backKeys[i]) != null && key.matches(keyCode)) {
					if (this.pageBar.isActive()) {
						this.pageBar.moveFocus(-1, true);
						return true;
					}
					break;
				}
			}

			Suit right = Suit.RIGHT;
			Suit[] forwardKeys = new Suit[]{Suit.DOWN, right};

			for (int i = 0; i < forwardKeys.length; i++) {
				Suit key;
				if ((key = forwardKeys[i]) != null && key.matches(keyCode)) {
					if (this.pageBar.isActive()) {
						this.pageBar.moveFocus(1, true);
						return true;
					}
					break;
				}
			}

			// Outside the bar left and right move focus across the dialog, scrolling when focus
			// stays in the filter panel.
			if (left != null && left.matches(keyCode)) {
				this.moveFocus(-1, true);
				if (this.filterPanel.isActive()) {
					this.container.scrollTo(this.getFocusOwner());
				}

				return true;
			}

			if (right != null && right.matches(keyCode)) {
				this.moveFocus(1, true);
				if (this.filterPanel.isActive()) {
					this.container.scrollTo(this.getFocusOwner());
				}

				return true;
			}
		}

		return super.handleEvent(ke);
	}

	/**
	 * Moves filterPanel focus forward one step.
	 */
	public final void onScroll(Event event) {
		this.filterPanel.moveFocus(1, false);
	}

	/**
	 * Order matters: initOptions fills the registry before row mapping, filterPanel exists before
	 * mapDefaultKeys or mapSimpleKeys, and closeButton before buildLayout, which creates pageBar
	 * before it is added to root.
	 */
	public AdvancedSearchDialog(Rules layout, BlendFactor blend, InventoryLog bindingStore, Runnable onClose, Consumer onPick) {
		this.setStyleClass("advanced-search-dialog");
		this.store = bindingStore;
		this.mode = blend;
		this.layoutKind = layout;
		this.initOptions();
		this.filterPanel = new ActionButton();
		this.filterPanel.setStyleClass("advanced-search-dialog");
		this.filterPanel.setTop(this.filterPanel.createTop());
		this.filterPanel.setBottom(this.filterPanel.createBottom());
		this.container = new Scroller();
		this.container.setScrollMode(2);
		this.container.setContent(this.filterPanel);
		this.closeButton = new Button(Text.get(8008));
		this.closeButton.setStyleClass("label-button-small2-centered");
		this.closeButton.setOnClick(onClose);
		this.pickButton = new Button(Text.get(8112));
		this.pickButton.setStyleClass("label-button-small2-centered");
		this.pickButton.setOnClick(() -> this.pickBinding(onPick));
		// DEFAULT presets get the full rows, any other mode the short set.
		if (blend == BlendFactor.DEFAULT) {
			this.mapDefaultKeys();
		} else {
			this.mapSimpleKeys();
		}

		this.buildLayout();
		this.root.add(this.pageBar).expandX().row();
		this.root.add(this.container).pad(5.0F).row();
		this.root.add(this.pickButton).pad(5.0F).expand().row();
		// Short of room, the button strip and the pick button keep their height and the scroller
		// gives up what the page lacks (a button's minimum is only its border).
		this.root.cellFor(this.pageBar).minHeight = this.root.cellFor(this.pickButton).minHeight = RenderHelpers.matrixPool;
	}

	/**
	 * Reads the short id writeCategory wrote.
	 */
	public static Item readCategory(ByteBuffer buffer) {
		return EntryRegistry2.INSTANCE.getOrCreate(buffer.getShort());
	}

	public static void writeCategory(ByteBuffer buffer, Item item) {
		buffer.putShort(item.id);
	}

	public static boolean isNotIgnored(Item item) {
		return !IGNORED_IDS.contains(item.id);
	}

	public static void writeKey(ByteBuffer buffer, Definition definition) {
		buffer.putShort(definition.baseId);
	}

	/**
	 * Same test as isSelectable: not visible and not locked.
	 */
	public static boolean isVisibleKey(Definition definition) {
		return !definition.visible && !definition.locked;
	}

	public static void writeLocale(ByteBuffer buffer, EquipSlot slot) {
		buffer.put(slot.code);
	}

	public static String localeLabel(EquipSlot slot) {
		// Text id is the code plus 2871, shown upper-case.
		return Text.get(slot.code + 2871).toUpperCase();
	}

	public static void writeLayout(ByteBuffer buffer, Category3 category) {
		buffer.put(category.code);
	}

	public static String layoutName(Category3 category) {
		return Text.get(category.labelId).toUpperCase();
	}

	public static boolean isSelectable(Definition definition) {
		return !definition.visible && !definition.locked;
	}

	public static void writeModifier(ByteBuffer buffer, ActionKind kind) {
		buffer.put(kind.code);
	}

	/**
	 * A code in the blocked list excludes the kind whatever isAssignable says.
	 */
	public static boolean isUsableModifier(ActionKind kind) {
		byte[] blocked;
		int count = (blocked = Config2.blockedModifiers).length;

		for (int i = 0; i < count; i++) {
			byte code = blocked[i];
			if (kind.code == code) {
				return false;
			}
		}

		return kind.isAssignable();
	}

	public static void writeKind(ByteBuffer buffer, RoutineKind kind) {
		buffer.put(kind.code);
	}

	public static TileCategory readSort(ByteBuffer buffer) {
		byte code = buffer.get();
		return (TileCategory)TileCategory.LOOKUP.get(code);
	}

	public static void writeSort(ByteBuffer buffer, TileCategory category) {
		buffer.put(category.code);
	}

	public static Nature readFormat(ByteBuffer buffer) {
		byte code = buffer.get();
		return (Nature)Nature.BY_ID.get(code);
	}

	public static void writeFormat(ByteBuffer buffer, Nature nature) {
		buffer.put(nature.stateId);
	}

	/**
	 * Byte-for-byte equality of the whole payload, count byte included.
	 */
	public static boolean matchesBindings(byte[] payload, BindingEntry entry) {
		return Arrays.equals(entry.data, payload);
	}

	public static NamedValue toEntry(BindingEntry entry) {
		return new NamedValue(entry, entry.name);
	}

	static {
		IGNORED_IDS = new HashSet<>();
		// Values are boxed as Short, so contains(item.id) on a short matches them.
		IGNORED_IDS.add((short)1410);
		IGNORED_IDS.add((short)1411);
		IGNORED_IDS.add((short)1414);
	}
}
