/*
 * Shows the current slot registry's timed entries: a count of finished ones, a counter-kind combo
 * box, a checkbox that lets unfinished entries appear, and a scrolling five-column grid. update()
 * snapshots the registry's pending items, recounts finished ones, clears and refills the grid, and
 * installs a fresh focus manager on the scroller. It runs once from the constructor and again
 * whenever the checkbox fires. Choosing in the combo box stores the selected kind's code in the
 * client settings and marks the config dirty.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class EncounterCounterScreen extends TableView {
	public final TextLabel valueLabel;
	public final Checkbox refreshTicker;
	public final ComboBox2 stateHolder;
	public final TableView gridWidget;
	public final Scroller viewport;

	public EncounterCounterScreen () {
		setStyleName("encounter-counter-history");
		RowList rows = new RowList(CounterKind.ORDER_B);
		ComboBox2 comboBox;
		stateHolder = comboBox = new ComboBox2(rows);
		// This selection is replaced when update() runs at the end of the constructor, which
		// selects the registry's owner instead.
		comboBox.setSelectedItem(ClientSettings.currentMode());
		comboBox.addActionListener(this::onStartEncounter);
		KeyedLabel header;
		header = new KeyedLabel(8159);
		Checkbox checkbox;
		Checkbox checkbox1;
		checkbox1 = checkbox = new Checkbox();
		refreshTicker = checkbox;
		checkbox1.setOnAction(this::update);
		TableView table;
		table = new TableView();
		table.root.add(header).pad(5.0F).setContent(checkbox);
		TextLabel label;
		TextLabel label1;
		label1 = label = new TextLabel("0");
		valueLabel = label;
		label1.setStyleName("cell-right");
		root.row().pad(2.0F);
		root.addSpacer(5.0F).fill();
		root.addLabel(Text.get(8172)).row().pad(5.0F);
		root.add(label).setWidth(100.0F).row();
		root.add(new Widget3()).expand();
		root.add(comboBox).alignCenter().row();
		root.nextRow().setSpacing(5.0F);
		root.add(table).colspan(4).alignLeft().row();
		root.nextRow().setSpacing(5.0F);
		TableView grid;
		grid = new TableView();
		TableView grid1;
		grid1 = grid;
		gridWidget = grid;
		Scroller scroller;
		scroller = new Scroller(grid1);
		Scroller scroller1;
		scroller1 = scroller;
		viewport = scroller;
		scroller.setScrollMode(2);
		scroller.setClipping();
		root.add(scroller1).colspan(4).row();
		// Must come after valueLabel, gridWidget and viewport are assigned, because update()
		// writes into all three.
		update();
		FocusManager focus;
		focus = new FocusManager(this);
		FocusManager focus1;
		focus1 = focus;
		focus.setDefaultFocus(scroller1);
		focus.attachNode(comboBox).bottomTo(scroller1);
		setFocusManager(focus1);
	}

	public static void openPlayerDetail (TimedEntry entry) {
		HudScreen.instance.openChatWindow(entry);
	}

	public static void openPlayerDetailFromCell (TimedEntry entry) {
		HudScreen.instance.openChatWindow(entry);
	}

	/**
	 * Unfinished entries get a color tween over a white base so their cells differ from finished
	 * ones. Every cell opens its own entry's detail when pressed.
	 */
	public static Button createRecordCell (TimedEntry entry, String text) {
		Button button;
		button = new Button(text);
		if (!entry.done) {
			ColorTween tween;
			tween = new ColorTween(new FrameTimer(button), Color3.WHITE);
			tween.setColor(new Color3(-34696));
			tween.setAlpha(0.8f);
			button.setColorTween(tween);
		}
		button.setStyleName("cell");
		button.setOnAction(()-> {
			openPlayerDetail(entry);
		});
		return button;
	}

	public final void update () {
		SlotRegistry registry;
		registry = GameGlobals.versionInfo.getSlot();
		stateHolder.setSelectedItem(registry.owner);
		FocusManager focus;
		focus = new FocusManager(viewport);
		SelectionGroup group;
		group = new SelectionGroup(focus, new HandlerChain(new Widget3[0]));
		ArrayList<TimedEntry> entries;
		// The pending list is copied while holding the registry's lock, and the rest of update()
		// works only on that copy.
		synchronized (registry) {
			entries = new ArrayList<>(registry.pendingItems);
		}
		int count;
		count = 0;
		// Counts every done entry, including those with an unset parent id that the grid skips
		// below.
		for (TimedEntry b : entries) {
			if (b.done) {
				count++;
			}
		}
		valueLabel.setText2(String.valueOf(count));
		gridWidget.root.clear();
		gridWidget.root.fill();
		Cell4 cell;
		cell = gridWidget.root.defaults();
		cell.pad(new Insets(2.0F));
		cell.space(2.0F);
		Widget3 headerLabel;
		headerLabel = new KeyedLabel(0);
		headerLabel.setStyleName("header-column");
		// The first header spans two columns, seat and name. With the three headers after it, the
		// grid has five columns, which matches the empty placeholder's colspan of 5.
		gridWidget.root.add(headerLabel).expand().colspan = 2;
		headerLabel = new KeyedLabel(8180);
		headerLabel.setStyleName("header-column");
		gridWidget.root.add(headerLabel).fillX = 1.0F;
		headerLabel = new KeyedLabel(8181);
		headerLabel.setStyleName("header-column");
		gridWidget.root.add(headerLabel).fillX = 1.0F;
		headerLabel = new KeyedLabel(8182);
		headerLabel.setStyleName("header-column");
		gridWidget.root.add(headerLabel).fillX = 1.0F;
		gridWidget.root.nextRow();
		if (entries.isEmpty()) {
			Cell4 c1;
			c1 = gridWidget.root.add(new Widget3(null, false));
			c1.colspan = 5;
			c1.rowSpan = 1;
		}
		// TimedEntry's natural ordering decides row order. The sort runs after the count and the
		// empty check, so neither depends on it.
		Collections.sort(entries);
		for (TimedEntry b : entries) {
			boolean notDone;
			// finished entries always show; unfinished ones only while the ticker runs
			if (b.parentId.equals(TimedEntry.UNSET_ID) || (notDone = !b.done) && !refreshTicker.isChecked()) {
				continue;
			}
			StageScreen2 seat;
			seat = new StageScreen2();
			// notDone is always assigned here. The condition above skips any entry whose parent id
			// is unset, and for every other entry it evaluates the assignment.
			if (notDone) {
				ColorTween c;
				c = new ColorTween(new FrameTimer(seat), Color3.WHITE);
				c.setColor(new Color3(-34696));
				c.setAlpha(0.8f);
				seat.setColorTween(c);
			}
			seat.setStyleName("cell");
			seat.setFocusable(false);
			int i;
			i = 100;
			short s;
			s = 1;
			// Flag bits start at 1; visible makes the value 5, and enabled ORs in 8. A visible,
			// enabled entry sends 13, and an enabled-only one sends 9.
			if (b.visible) {
				s = 5;
			}
			if (b.enabled) {
				s |= 8;
			}
			seat.setTarget(null);
			seat.setData((byte)i, b.mode, b.kind, b.level, s);
			seat.tooltip = null;
			seat.refresh();
			seat.setOnAction(()-> {
				openPlayerDetailFromCell(b);
			});
			gridWidget.root.add(seat);
			Button nameCell;
			nameCell = createRecordCell(b, Registry.getInstance().itemsById.get(b.level).getName(true));
			gridWidget.root.add(nameCell).center().expand();
			gridWidget.root.add(createRecordCell(b, String.valueOf(b.count))).center();
			gridWidget.root.add(createRecordCell(b, String.valueOf(b.depth))).center();
			String timeString;
			timeString = GameConfig.bindingForSlot(3).format(Date.from(b.timestamp));
			gridWidget.root.add(createRecordCell(b, timeString)).center();
			gridWidget.root.nextRow();
			group.addItem(nameCell);
		}
		group.commit();
		viewport.setFocusManager(focus);
	}

	/**
	 * The selected item is cast to CounterKind, so the combo box must hold only CounterKind items.
	 */
	public final void onStartEncounter () {
		ClientSettings.encounterCounterType = ((CounterKind)stateHolder.getSelectedItem()).code;
		GameConfig.configDirty = true;
		HudScreen.instance.updateSocialState();
	}
}
