/*
 * Window listing encounter totals from the current SlotRegistry: a header row with the overall
 * count and, when expanded, up to three entries plus a summed remainder row. The expanded flag
 * starts from ClientSettings and is written back to it, and toggleExpanded swaps styles and
 * rebuilds the rows. On desktop the window is placed from relative coordinates held in
 * ClientSettings, and onPropertyChanged keeps it on screen and saves its new relative position; on
 * touch it is anchored to the top right beside the HUD panels. Which counts are shown (missCount
 * or hitCount, checksum or payloadSize) follows ClientSettings.encounterCounterShowTotal.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;

public final class EncounterCounter extends WindowBase {

	public final TouchController content;
	public final Button minimizeButton;

	public boolean expanded = ClientSettings.encounterCounterExpanded;

	public EncounterCounter() {
		setFocusable(true);
		setTouchable(GameGlobals.isNotTouch());
		setStyleName(expanded ? "encounter-counter-expanded" : "encounter-counter");
		setZIndex(1);

		if (GameGlobals.isNotTouch()) {
			setOnClose(() -> ClientSettings.showEncounterCounter = false);
		}

		minimizeButton = new Button();
		minimizeButton.setStyleName(expanded ? "minimizeButton" : "maximizeButton");
		minimizeButton.setOnClick(this::toggleExpanded);
		if (GameGlobals.isNotTouch()) {
			addChild(minimizeButton);
		}

		addPropertyListener(this::onPropertyChanged);
		content = new TouchController(this);
		content.setStyleName("content");

		rebuildEntries();
		addChild(content);
	}

	/**
	 * Builds one row: the icon, then on desktop the name, a check icon that expands and ends the
	 * row, and the number on the next row; on touch, only the icon and a padded number. parentCard
	 * selects the header's icon offsets.
	 */
	public static TableView buildEntry(Entry2 entry, String name, int payloadSize, boolean parentCard, boolean checked) {
		TableView tableView = new TableView(new LayoutRoot());

		TextLabel sizeLabel = new TextLabel(null, 0);
		sizeLabel.setText2(String.valueOf(payloadSize));

		Icon icon = new Icon(-1, -1, 0);
		LayoutCache l = icon.layout;
		l.setFrames(entry);

		if (GameGlobals.isTouchOrMobile()) {
			l.scale = 2.0F;
			icon.setSize(40, 72);
			if (parentCard) {
				l.offsetX = 17;
				l.offsetY = 11;
			} else {
				l.offsetX = 4;
				l.offsetY = -8;
			}
		} else {
			icon.setSize(36, 36);
			if (parentCard) {
				l.offsetX = 10;
				l.offsetY = 6;
			} else {
				l.offsetX = 4;
				l.offsetY = -2;
			}
		}

		icon.setStyleName("icon");

		TextLabel nameLabel = new TextLabel(null, 0);
		nameLabel.setText2(name);
		nameLabel.setStyleName("label-left");
		icon.disabled = true;
		nameLabel.disabled = true;
		sizeLabel.disabled = true;

		tableView.root.addCell(icon);
		if (!GameGlobals.isTouchOrMobile()) {
			Icon iconB = new Icon(-1, -1, 0);
			iconB.layout.setRegions(Assets.getInstance().node);
			iconB.reset();
			iconB.setChecked(checked);
			iconB.disabled = true;

			if (!GameGlobals.isTouchOrMobile()) {
				tableView.root.addCell(nameLabel);
			}
			tableView.root.addCell(iconB).expand().endRow();
			tableView.root.addCell(sizeLabel);
		} else {
			Cell4 cellB = tableView.root.addCell(sizeLabel);
			cellB.pad(new Insets(8.0F));
			cellB.space(30.0F);
		}

		return tableView;
	}

	public final void rebuildEntries() {
		boolean showIncoming = ClientSettings.encounterCounterShowTotal;
		SlotRegistry encounters = GameGlobals.versionInfo.getCurrentSpellBookEntry();
		if (encounters == null) {
			return;
		}

		LayoutRoot root = content.root;
		root.clear();
		Entry2 parentEntry = SpriteCache.INSTANCE.getSpriteById((short) 5004).newRegion();
		root.addCell(buildEntry(parentEntry, Strings2.getString(8196), showIncoming ? encounters.missCount : encounters.hitCount, true, false)).endRow();
		root.row();
		// The collapsed view stops after the header.
		if (!expanded) {
			return;
		}

		ArrayList<SavedRecord> list;
		// The slots are copied while holding the registry's lock, so sorting and reading happen on
		// the copy.
		synchronized (encounters) {
			list = new ArrayList<SavedRecord>(encounters.slots);
		}

		Collections.sort(list);

		int count = 0;
		int remaining = 0;

		// the first three shown entries get their own row, the rest are summed up
		for (SavedRecord saved : list) {
			// The limit is checked before the zero test, so once three rows are shown every later
			// record, zero or pinned, goes into the sum; zero, unpinned records before that point
			// are skipped and do not use a row.
			if (count >= 3) {
				remaining += (showIncoming ? saved.checksum : saved.payloadSize);
				continue;
			}

			int payloadSize = (showIncoming ? saved.checksum : saved.payloadSize);
			if (payloadSize == 0 && !saved.pinned) {
				continue;
			}

			Definition def = Registry.getInstance().definitions.get(saved.typeId);

			Entry2[] entries = Sprites.sheets.getSprites((byte) 0, Sprites.toSpriteId((byte) 0, saved.typeId), false, false);

			root.addCell(buildEntry(entries[0], def.getName(false), payloadSize, false, saved.pinned)).endRow();
			root.row();
			++count;
		}

		// No remainder row when the later records add up to zero.
		if (remaining == 0) {
			return;
		}

		Entry2 remainingEntry = Sprites.sheets.getSprites((byte) 0, (short) 0, false, false)[0];
		root.addCell(buildEntry(remainingEntry, Strings2.getString(8197), remaining, false, false)).endRow();
		root.row();
	}

	public final void positionButtons() {
		if (!GameGlobals.isTouchOrMobile()) {
			setPosition((int) ((float) GameGlobals.tutorialState.renderContext.width * ClientSettings.encounterCounterRelX), (int) ((float) GameGlobals.tutorialState.renderContext.height * ClientSettings.encounterCounterRelY));
			return;
		}

		int rightOffset = 0;
		// Offsets are negative distances from the right edge: with a hotbar 100 wide and panels of
		// 50 and 80, rightOffset is -100 and leftOffset -130, so the window sits at -140, 20 down.
		rightOffset -= GameConfig.hotbarSwapParty ? ((Widget3) (HudScreen.instance.sideMenu)).width : ((Widget3) (HudScreen.instance.hotkeyBar)).width;

		int leftOffset = 0;
		Widget3 l;
		if ((l = GameRoot.current.leftPanel) != null) {
			leftOffset -= l.width;
		}

		Widget3 r;
		if ((r = GameRoot.current.rightPanel) != null) {
			leftOffset -= r.width;
		}

		alignTo(Align.TOPRIGHT, Math.min(rightOffset, leftOffset) - 10, 20);
	}

	@Override
	public final void layout() {
		// Children are laid out and the window positioned before super.layout; after it, the
		// minimize button is placed left of the close button with a 5 pixel gap.
		content.layoutChildren();
		layoutChildren();
		positionButtons();

		super.layout();

		if (!GameGlobals.isTouchOrMobile()) {
			minimizeButton.layoutChildren();
			minimizeButton.setPosition(this.x + this.width - closeButton.width - minimizeButton.width - 5, this.y + minimizeButton.height / 2);
		}
	}

	public final void toggleExpanded() {
		expanded = !(expanded);

		String style = expanded ? "minimizeButton" : "maximizeButton";
		// Styles are reapplied only when the style name actually changes.
		if (!style.equals(minimizeButton.styleName)) {
			minimizeButton.setStyleName(style);
			minimizeButton.applyStyle();
		}

		style = expanded ? "encounter-counter-expanded" : "encounter-counter";
		if (!style.equals(this.styleName)) {
			setStyleName(style);
			applyStyle();
		}

		// The new state is saved and the rows are rebuilt to match it.
		ClientSettings.encounterCounterExpanded = expanded;
		ClientSettings.needsSave = true;
		rebuildEntries();
	}

	public final void onPropertyChanged(PropertyChangeEvent evt) {
		if ("x".equals(evt.getPropertyName()) || "y".equals(evt.getPropertyName())) {
			int posX = this.x;
			int posY = this.y;
			int maxAnchorX = 0;
			int maxX = GameGlobals.tutorialState.renderContext.width - width;
			// Example: a screen width of 800, a window width of 200 and x = 700 clamp to 600,
			// stored as 0.75.
			if (posX < 0) {
				posX = maxAnchorX;
			} else if (posX > maxX) {
				posX = maxX;
			}

			int maxAnchorY = 0;
			int maxY = GameGlobals.tutorialState.renderContext.height - height;
			if (posY < 0) {
				posY = maxAnchorY;
			} else if (posY > maxY) {
				posY = maxY;
			}

			// These hold only when the window is larger than the screen, which makes maxX or maxY
			// negative; then nothing is moved or saved.
			if (posX < 0) {
				return;
			}
			if (posY < 0) {
				return;
			}

			if (posX != this.x || posY != this.y) {
				setPosition(posX, posY);
			}

			ClientSettings.encounterCounterRelX = (float) posX / ((float) GameGlobals.tutorialState.renderContext.width);
			ClientSettings.encounterCounterRelY = (float) posY / ((float) GameGlobals.tutorialState.renderContext.height);
			ClientSettings.needsSave = true;
		}
	}
}
