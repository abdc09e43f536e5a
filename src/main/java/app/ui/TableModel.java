/*
 * Backs a table of SortableItem rows. Depending on the device, it shows four or five columns: an
 * avatar-and-name cell, a date from the item's sequence, an abbreviated string resolved by
 * stringSource, and a status text or timestamp date. On touch or mobile there is also an action
 * button that reports clicks to rowActions. Column 0 widgets are built lazily and stored per row
 * in cellCache, so they are reused on later lookups.
 */
package app.ui;

import java.util.Date;

public final class TableModel extends BaseTableModel {

	public final RowActionHandler rowActions;
	public final StringSource stringSource;
	public SortableItem[] rows3 = new SortableItem[0]; // Rows shown in the table.
	/**
	 * Column 0 returns null unless this array exists and has a slot for the row.
	 */
	public BoxLayout[] cellCache;
	/**
	 * Touch and mobile add a fifth column that holds the per-row action button.
	 */
	public final String[] columnNames = GameGlobals.isTouchOrMobile() ?
		new String[] {
			Text.get(2702),
			Text.get(2703),
			Text.get(2704),
			Text.get(1659),
			Text.get(1683),
		} :
		new String[] {
			Text.get(2702),
			Text.get(2703),
			Text.get(2704),
			Text.get(1659),
		};

	public TableModel (final StringSource stringSource, final RowActionHandler rowActions) {
		this.stringSource = stringSource;
		this.rowActions = rowActions;
	}

	@Override public final int getRowCount () {
		return rows3.length;
	}
	@Override public final int getColumnCount () {
		return columnNames.length;
	}
	@Override public final String getColumnName (final int colIndex) {
		return columnNames[colIndex];
	}

	@Override public final Object getValueAt (final int rowIndex, final int colIndex) {
		// Map table rows to cached records.
		final SortableItem item = rows3[rowIndex];
		switch (colIndex) {
			case  0: {
				if (cellCache != null && cellCache.length > rowIndex) {
					BoxLayout w = cellCache[rowIndex];
					if (w != null) return w;

					AvatarButton button;
					// The local player's row uses the world's start layout and is always
					// highlighted. Other rows use the item's handle and its own highlight flag.
					if (item.key.equals(GameGlobals.gameWorld.playerKey)) {
						button = new AvatarButton(0, 0, GameGlobals.gameWorld.startLayout);
						button.setHighlighted(true);
					} else {
						button = new AvatarButton(0, 0, item.handle);
						button.setHighlighted(item.highlighted);
					}
					if (GameGlobals.isTouchOrMobile()) {
						button.setOffset(-28, -52);
						button.style.alignment = 2;
					} else
						button.setOffset(-14, -26);
					button.fixedSize = true;

					BoxLayout box = new BoxLayout(1);
					final BoxLayout boxRef = box;
					Widget3 label = new NameLabel(item.handle.label);
					((NameLabel)label).setStyleName("label");
					label.touchable = false;
					boxRef.insert(boxRef.getChildCount(), button);
					boxRef.insert(boxRef.getChildCount(), ((Widget3)label));

					// Cached, so repeated calls for this row return the same widget rather than
					// rebuilding it.
					cellCache[rowIndex] = boxRef;
					return box;
				} else {
					return null;
				}
			}
			// Sequence is in seconds, and 1000L keeps the product a long. A sequence of 3,000,000
			// gives 3,000,000,000 ms, which would overflow an int past 2,147,483,647.
			case  1: return GameConfig.defaultBindingValue().format(new Date(item.sequence * 1000L));
			case  2: {
				String s = stringSource.resolve(item.order);
				// Passes a limit of 11 on touch or mobile and 7 otherwise.
				return TextUtils2.abbreviate(GameGlobals.isTouchOrMobile() ? 11 : 7, s);
			}
			case  3: return item.highlighted ? Text.get(1678) : GameConfig.defaultBindingValue().format(new Date(item.handle.timestamp * 1000L));
			case  4: {
				Button button = new Button(Text.get(1683));
				// Each call creates a new button. Its click passes the row's item and the button
				// itself, with both trailing arguments set to 0.
				button.setOnClick(() -> rowActions.onRowAction(item, button, 0, 0));
				return button;
			}
			default: return "";
		}
	}

	/**
	 * Gives column 2 the full resolved string, unlike getValueAt's abbreviated one. Every other
	 * column yields "".
	 */
	@Override public final Object createRow (int rowIndex, int colIndex) {
		final SortableItem item = rows3[rowIndex];
		if (colIndex != 2) return "";
		return stringSource.resolve(item.order);
	}
}
