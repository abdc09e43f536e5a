/*
 * Table model listing ranked entries in four columns: position, a panel of requirement icons with
 * their labels, a formatted priority and a formatted date. Panels, dates and tooltips are built
 * the first time a row asks for them and are cached in arrays sized to the rows.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Date;

public final class InfoTableModel extends BaseTableModel {
	public final PixelFormat2 session;
	public final SortedItemKey[] rows4;
	
	public final String[] columnTitles;
	public final BoxLayout[] rowPanels;
	public final Date[] rowDates;
	public final String[] rowTooltips;
	
	public InfoTableModel(PixelFormat2 session, SortedItemKey[] rows) {
		this.session = session;
		this.rows4 = rows;
		this.rowPanels = new BoxLayout[rows.length];
		this.rowDates = new Date[rows.length];
		this.rowTooltips = new String[rows.length];
		this.columnTitles = new String[] {
			"",
			Text.get(1130),
			Text.get(1131),
			Text.get(5837)
		};
	}
	
	@Override
	public final int getRowCount() {
		// Never fewer than one row, so an empty list still shows a single "--" placeholder row.
		return Math.max(1, rows4.length);
	}
	
	@Override
	public final int getColumnCount() {
		return columnTitles.length;
	}
	
	@Override
	public final String getColumnName(int index) {
		return columnTitles[index];
	}

	@Override
	public final Object getValueAt(int row, int col) {
		if (row >= rows4.length) return "--";
		SortedItemKey item = rows4[row];
		
		switch (col) {
			case 0: return Integer.toString(1 + row);
			case 1: {
				BoxLayout cp;
				if ((cp = rowPanels[row]) != null)
					return cp;
				// Padded with nulls or cut to session.bits entries; each null still gets a hidden
				// icon, so every panel holds the same number of icons.
				Prioritizable[] requirements = Arrays.copyOf(item.requirements, session.bits);
				boolean isSelf = false;
				IconWidget[] crs = new IconWidget[requirements.length];
				
				StringBuilder buf = new StringBuilder();
				if (GameGlobals.isTouchOrMobile())
					buf.append("       ");
				else
					buf.append("  ");
				
				for (int i = 0; i < requirements.length; i++) {
					SlotState slot = requirements[i] == null ? null : requirements[i].getRecord();
					if (GameGlobals.isTouchOrMobile()) {
						crs[i] = new IconWidget(24, 50, slot);
						crs[i].renderer.scale = 2;
						crs[i].setOffset(-17, -28);
					} else {
						crs[i] = new IconWidget(12, 24, slot);
					}
					if (requirements[i] == null) {
						crs[i].setVisible(false);
						continue;
					}
					// The label takes the self style if any present requirement belongs to the
					// local player.
					isSelf |= requirements[i].getOwner().equals(GameGlobals.gameWorld.playerKey);
					buf.append(requirements[i].getRecord().label);
					if (i != requirements.length - 1 && requirements[i + 1] != null)
						buf.append(", ");
				}
				String s = buf.toString();
				
				int maxSize = 43;
				
				if (GameGlobals.isTouchOrMobile())
					maxSize = 60;
				
				// The leading spaces count toward the limit; a 50-character desktop text becomes
				// its first 42 characters plus two dots, 44 in all, and the full text is kept as
				// the row's tooltip.
				if (s.length() > maxSize) {
					s = s.substring(0, maxSize - 1) + "..";
					rowTooltips[row] = buf.toString();
				}
				
				BoxLayout pane = new BoxLayout(1);
				TextLabel sl = new TextLabel(s);
				sl.setStyleName(isSelf ? "label-self" : "label");
				sl.disabled = true;
				for (int i = 0; i < crs.length; i++)
					pane.insert(pane.getChildCount(), crs[i]);
				pane.insert(pane.getChildCount(), sl);
				rowPanels[row] = pane;
				return pane;
			}
			case 2: return NumberFormat.getInstance().format(item.priority);
			case 3: {
				if (rowDates[row] == null)
					rowDates[row] = new Date(item.sequence * 1000L);
				return GameConfig.bindingForSlot(3).format(rowDates[row]);
			}
		}
		return "";
	}

	@Override
	public final Object createRow(int row, int col) {
		if (row >= rows4.length)
			return "";
		// Only rows whose label was cut have a tooltip, and it exists only after column 1 of that
		// row has been built.
		if (rowTooltips[row] != null)
			return rowTooltips[row];
		return "";
	}
}
