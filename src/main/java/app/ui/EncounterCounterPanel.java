/*
 * Shows per-item counters for the client's current SlotRegistry as a sortable, searchable table.
 * The constructor builds a fixed layout (totals row, kind selector, search box, scroll area),
 * wires callbacks and directional focus, then calls update. update is the one rebuild path: it
 * syncs the selector, swaps the header widgets, recomputes the count and rate labels, and
 * recreates every table row from a snapshot of the registry. Changes to sortMode, the search text
 * or the registry therefore appear only after update runs. Pin buttons, the reset dialog and the
 * settings callbacks write shared client state and call HudScreen.instance.updateSocialState.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class EncounterCounterPanel extends TableView {
	public final TableView contentPanel;
	public final Scroller scrollPanel;
	public final TextLabel countLabel;
	public final TextLabel valueLabel;
	/**
	 * Column sort state. Only the header buttons built in update change it, and it is combined
	 * with the show-total setting to pick a comparator.
	 */
	public SortMode sortMode = SortMode.DEFAULT;
	public final NumberField searchBox;
	public final TableView headerRow;
	public final Button resetButton;
	public final Checkbox filterToggle;
	public final TextLabel countHeader;
	public final ComboBox2 summaryList;

	public EncounterCounterPanel() {
		this.setStyleName("encounter-counter-summary");
		this.setFitWidthOnly();
		this.root.defaults().padBottom(2.0F);
		this.root.pad(5.0F);
		TextLabel count = new TextLabel();
		this.countLabel = count;
		count.setStyleName("cell-right");
		NumberField search = new NumberField();
		this.searchBox = search;
		// Completion suggestions are attached only on mobile. Elsewhere the box filters without
		// them.
		if (GameGlobals.isMobile()) {
			search.setCompletionSource(EncounterCounterPanel::buildSuggestions);
		}

		// Every edit rebuilds the table, so the name filter applies as the user types.
		search.onChange(value -> this.update());
		RowList kindRows = new RowList(CounterKind.ALL_VALUES);
		ComboBox2 kinds = new ComboBox2(kindRows);
		this.summaryList = kinds;
		// Initial pick from settings. update then replaces it with the current registry's owner.
		kinds.setSelectedItem(ClientSettings.currentMode());
		kinds.addActionListener(this::onSortChanged);
		this.countHeader = new TextLabel(Text.get(8179));
		Checkbox toggle = new Checkbox();
		this.filterToggle = toggle;
		toggle.setSelected(ClientSettings.encounterCounterShowTotal);
		toggle.setOnClick(this::onFilterChanged);
		Button reset = new Button(Text.get(8185));
		this.resetButton = reset;
		reset.setOnClick(this::requestReset);
		reset.setStyleName("cell-button");
		TextLabel value = new TextLabel("-");
		this.valueLabel = value;
		value.setStyleName("cell-right");
		TableView header = new TableView();
		this.headerRow = header;
		// Row one holds a label, the count, a two-column header cell that update fills, and the
		// kind selector. Row two holds the rate value and the search box.
		this.root.addText(Text.get(8180) + ": ").left();
		this.root.add(count).width(100.0F).left();
		this.root.add(header).colspan(2).expandX().fillX();
		this.root.add(kinds).right().fillX().fillY();
		this.root.row().padTop(5.0F);
		this.root.addLocalized(8167).left().padBottom(5.0F);
		this.root.add(value).left();
		this.root.add(new Widget3()).colspan(2).expand().setContent(search).right().fillY();
		this.root.row().padTop(5.0F);
		TableView content = new TableView();
		this.contentPanel = content;
		Scroller scroller = new Scroller(content);
		this.scrollPanel = scroller;
		scroller.setScrollMode(2);
		scroller.fitContent();
		this.root.add(scroller).grow().colspan(6);
		FocusManager focus = new FocusManager(this);
		focus.setDefaultFocus(scroller);
		// Directional focus: the selector goes right to the toggle, and the toggle goes right to
		// reset. All three go down to the search box, which goes down to the list.
		focus.attachNode(kinds).rightTo(toggle).bottomTo(search).popEdge();
		focus.attachNode(toggle).bottomTo(search).rightTo(reset);
		focus.attachNode(reset).bottomTo(search);
		focus.attachNode(search).bottomTo(scroller);
		this.setFocusManager(focus);
		// Fills the labels and table once, so the panel has content before any change happens.
		this.update();
	}

	/**
	 * Flips the pin state of the record's type in the registry for registry.owner, calls
	 * updateSocialState, and sends the new state over the client connection. The new value is the
	 * inverse of the record's current flag, so each click toggles it.
	 */
	public static void toggleEntry(SlotRegistry registry, SavedRecord record) {
		GameClient client = GameGlobals.versionInfo;
		CounterKind kind = registry.owner;
		short typeId = record.typeId;
		boolean pinned = !record.pinned;
		client.getSpellBookEntry(kind).getOrCreateSlot(typeId).pinned = pinned;
		HudScreen.instance.updateSocialState();
		client.connection.sendPacket(new PinCounterPacket(kind, typeId, pinned));
	}

	/**
	 * Collects the keyword of every item whose display name starts with query, ignoring case. The
	 * keywords are wrapped in a PrefixMatcher built with query's length.
	 */
	public static AbstractResolver buildSuggestions(String query, int cursor, AbstractResolver previous) {
		Definition[] suggestions = Registry.getInstance().itemsById.values().stream().filter(definition -> matchesPrefix(query, definition)).toArray(size -> new Definition[size]);
		String[] suggest = Arrays.stream(suggestions).map(Definition::getKeyword).toArray(size -> new String[size]);
		return new PrefixMatcher(query.length(), true, suggest);
	}

	/**
	 * Case-insensitive prefix test on the item's name. An empty query matches every item.
	 */
	public static boolean matchesPrefix(String query, Definition definition) {
		return definition.getName(false).toLowerCase().startsWith(query.toLowerCase());
	}

	public final void update() {
		// The selector always follows the current registry's owner, whatever was picked in it
		// before.
		SlotRegistry mode = GameGlobals.versionInfo.getCurrentSpellBookEntry();
		this.summaryList.setSelectedItem(mode.owner);
		boolean showTotal = ClientSettings.encounterCounterShowTotal;
		// Only MANUAL counters show the reset button. Other kinds show the count header together
		// with the filter toggle.
		boolean resettable = mode.owner == CounterKind.MANUAL;
		Cell4 cell;
		// The parent checks mean the header is cleared and refilled only when the needed widget is
		// not yet attached. Repeated updates in the same kind keep the existing header.
		if (resettable && ((Widget3) this.resetButton).parent == null) {
			this.headerRow.root.clear();
			cell = this.headerRow.root.add(this.resetButton).left();
			cell.fillY = 1.0F;
		} else if (!resettable && ((Widget3) this.countHeader).parent == null) {
			this.headerRow.root.clear();
			Cell4 labelCell = this.headerRow.root.add(this.countHeader).left();
			labelCell.padLeft = new Insets(5.0F);
			labelCell.fillY = 1.0F;
			cell = labelCell.table.add(this.filterToggle).left();
			cell.fillY = 1.0F;
		}

		// With show-total on, missCount is shown; otherwise hitCount is shown.
		this.countLabel.setText2(String.valueOf(showTotal ? mode.missCount : mode.hitCount));
		int xpRate = Config2.baseXpRate;
		// expiresAt is compared in epoch seconds. While it lies ahead, the base rate is scaled:
		// base 100 with boostMultiplier 1.5 gives 150.
		if (GameGlobals.versionInfo.profile.expiresAt > System.currentTimeMillis() / 1000L) {
			xpRate = (int) (xpRate * Config2.boostMultiplier);
		}

		EventQueue effects = GameGlobals.versionInfo.notifier.cooldowns;
		new MapKeySet2(effects);
		// Each entry whose boost has layer LEVEL_FOUR multiplies the rate by its spawnChance,
		// truncating to int at every step. For example, 150 × 1.15 gives 172, then × 1.1 gives
		// 189.
		NodeIterator cursor = new NodeIterator(effects);
		while (cursor.hasNext()) {
			BoostInfo boost = ((ProgressCounter) cursor.nextItem()).owner;
			if (boost.layer != Category6.LEVEL_FOUR) {
				continue;
			}
			xpRate = (int) (xpRate * boost.spawnChance);
		}

		this.valueLabel.setText2(Text.format(8165, String.valueOf(xpRate)));
		// The table is rebuilt from nothing on every update, so widgets from the previous pass are
		// discarded.
		this.contentPanel.root.clear();
		Cell4 defaults = this.contentPanel.root.defaults;
		defaults.padLeft = ShapeFactory.create(defaults, 2.0F);
		defaults.padRight = new Insets(2.0F);
		Button nameHeader = new Button(Text.get(0));
		// Clicking cycles NAME_ASC, NAME_DESC, DEFAULT. From any count order it jumps to NAME_ASC,
		// then rebuilds.
		nameHeader.setOnClick(() -> {
			if (this.sortMode == SortMode.NAME_ASC) {
				this.sortMode = SortMode.NAME_DESC;
			} else if (this.sortMode == SortMode.NAME_DESC) {
				this.sortMode = SortMode.DEFAULT;
			} else {
				this.sortMode = SortMode.NAME_ASC;
			}

			this.update();
		});
		if (this.sortMode == SortMode.NAME_ASC) {
			nameHeader.setStyleName("header-column-sort-asc");
		} else if (this.sortMode == SortMode.NAME_DESC) {
			nameHeader.setStyleName("header-column-sort-desc");
		} else {
			nameHeader.setStyleName("header-column-sort-default");
		}

		Button amountHeader = new Button(Text.get(8181));
		// The count column has the same three-step cycle. From a name order or DEFAULT, a click
		// switches to COUNT_ASC.
		amountHeader.setOnClick(() -> {
			if (this.sortMode == SortMode.COUNT_ASC) {
				this.sortMode = SortMode.COUNT_DESC;
			} else if (this.sortMode == SortMode.COUNT_DESC) {
				this.sortMode = SortMode.DEFAULT;
			} else {
				this.sortMode = SortMode.COUNT_ASC;
			}

			this.update();
		});
		if (this.sortMode == SortMode.COUNT_ASC) {
			amountHeader.setStyleName("header-column-sort-asc");
		} else if (this.sortMode == SortMode.COUNT_DESC) {
			amountHeader.setStyleName("header-column-sort-desc");
		} else {
			amountHeader.setStyleName("header-column-sort-default");
		}

		// The name header spans the icon and name columns. This gives four columns, matching each
		// data row: icon, name, amount, pin button.
		this.contentPanel.root.add(nameHeader).expand().colspan = 2;
		this.contentPanel.root.add(amountHeader).fillX = 1.0F;
		LayoutRoot table = this.contentPanel.root;
		Widget3 actionHeader = new KeyedLabel(8186);
		actionHeader.setStyleName("header-column");
		Cell4 actionCell = table.add(actionHeader);
		actionCell.minWidth = new Insets(70.0F);
		actionCell.fillX = 1.0F;
		this.contentPanel.root.row();
		FocusManager focus = new FocusManager(this.scrollPanel);
		SelectionGroup listColumns = new SelectionGroup(focus, new HandlerChain(new Widget3[0]));
		ArrayList records;
		// The slot list is copied while holding the registry's monitor. The copy is then sorted
		// and walked outside the lock.
		synchronized (mode) {
			records = new ArrayList<>(mode.slots);
		}

		// The natural sort runs first, and Collections.sort is stable. Entries that the mode
		// comparator ranks equal therefore keep their natural order.
		Collections.sort(records);
		Collections.sort(records, this.sortMode.comparator(showTotal));
		for (SavedRecord record : (ArrayList<SavedRecord>) records) {
			int value;
			// The show-total setting also picks the per-row figure: checksum when on, payloadSize
			// when off.
			if (showTotal) {
				value = record.checksum;
			} else {
				value = record.payloadSize;
			}
			// Rows with a value of zero are hidden unless pinned, so a pinned item stays listed at
			// 0.
			if (value == 0 && !record.pinned) {
				continue;
			}

			Definition definition = Registry.getInstance().itemsById.get(record.typeId);
			// Uses the same case-insensitive prefix rule as matchesPrefix. An empty search box
			// lets every remaining row through.
			if (!definition.getName(false).toLowerCase().startsWith(this.searchBox.getText().toLowerCase())) {
				continue;
			}

			this.contentPanel.root.padNextRow(2.0F);
			ItemIcon icon = new ItemIcon();
			icon.setStyleName("cell");
			icon.setClickable(false);
			icon.setItem(record.typeId, (byte) 100, false);
			icon.tooltip = null;
			icon.refresh();
			this.contentPanel.root.add(icon).left();
			String name = definition.getName(false);
			TextLabel nameLabel = new TextLabel(null, 0);
			nameLabel.setText2(name);
			nameLabel.setStyleName("cell");
			this.contentPanel.root.add(nameLabel).center().expand();
			String amount = String.valueOf(value);
			TextLabel amountLabel = new TextLabel(null, 0);
			amountLabel.setText2(amount);
			amountLabel.setStyleName("cell-center");
			this.contentPanel.root.add(amountLabel).center();
			Button pinButton = new Button(Text.get(record.pinned ? 8187 : 8186));
			pinButton.setStyleName("cell-button");
			// The lambda captures mode and record from this pass. toggleEntry does not call
			// update, so the row label is not redrawn by the click itself.
			pinButton.setOnClick(() -> toggleEntry(mode, record));
			this.contentPanel.root.add(pinButton).center();
			this.contentPanel.root.row();
			// Pin buttons are grouped for focus navigation. After all rows exist, the new focus
			// manager replaces the scroller's previous one.
			listColumns.add(pinButton);
		}

		listColumns.apply();
		this.scrollPanel.setFocusManager(focus);
	}

	/**
	 * Shows a modal ConfirmDialog5 whose action is performReset, with resetButton passed along.
	 */
	public final void requestReset() {
		GameRoot root = GameRoot.root;
		ConfirmDialog5 dialog = new ConfirmDialog5(Text.get(8191), this::performReset, this.resetButton);
		dialog.modal = true;
		root.showDialog(dialog);
	}

	/**
	 * Always works on the MANUAL registry. The reset is chosen by mapping its owner's id through
	 * CounterKindSwitch.byId.
	 */
	public final void performReset() {
		GameClient client = GameGlobals.versionInfo;
		SlotRegistry registry = client.getSpellBookEntry(CounterKind.MANUAL);
		int slot = -1;
		switch (CounterKindSwitch.byId[registry.owner.id]) {
			case 1:
				registry.resetCounters();
				break;
			// Clears hitCount and sets every slot's payloadSize to 0. The slots come from a
			// snapshot taken under the registry's monitor.
			case 2:
			case 3:
			case 4:
			case 5: {
				registry.hitCount = 0;
				ArrayList records;
				synchronized (registry) {
					records = new ArrayList<>(registry.slots);
				}
				Iterator iterator = records.iterator();
				while (iterator.hasNext()) {
					((SavedRecord) iterator.next()).payloadSize = 0;
				}
				break;
			}
			// Clears hitCount along with the payloadSize of the slot returned for id -1.
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				registry.hitCount = 0;
				registry.getOrCreateSlot((short) slot).payloadSize = 0;
				break;
			// Any other mapping throws IllegalStateException naming the owner. Nothing is
			// refreshed or sent in that case.
			default:
				throw new IllegalStateException("Unknown reset counter " + registry.owner);
		}

		// After the local reset, the HUD state is refreshed, a ByteBufferSink packet is sent, and
		// MANUAL is selected again.
		HudScreen.instance.updateSocialState();
		client.connection.sendPacket(new ByteBufferSink());
		this.summaryList.setSelectedItem(CounterKind.MANUAL);
	}

	/**
	 * Saves the checkbox into ClientSettings and sets needsSave. This method does not call update
	 * itself.
	 */
	public final void onFilterChanged() {
		ClientSettings.encounterCounterShowTotal = this.filterToggle.isSelected();
		ClientSettings.needsSave = true;
		HudScreen.instance.updateSocialState();
	}

	/**
	 * Stores the chosen kind's code and marks GameConfig.configDirty, a different flag from the
	 * one onFilterChanged sets.
	 */
	public final void onSortChanged() {
		ClientSettings.encounterCounterType = ((CounterKind) this.summaryList.getSelectedItem()).code;
		GameConfig.configDirty = true;
		HudScreen.instance.updateSocialState();
	}
}
