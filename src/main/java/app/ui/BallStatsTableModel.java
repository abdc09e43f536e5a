/*
 * Turns parallel key and amount arrays into a two-column table of labels and signed amounts,
 * followed by a closing total row. The constructor fills both string arrays once and the table
 * accessors only read them, so the row count is the number of keys plus one.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.stream.IntStream;

public final class BallStatsTableModel
extends BaseTableModel {
	public final String[] labels;
	public final String[] values;

	/**
	 * amounts and descriptors are read at each key index, so both need at least as many entries as
	 * keys. A non-positive amount gets the label ???, and only positive amounts get a plus sign:
	 * amounts {3, 0} give the values +3 and 0.
	 */
	public BallStatsTableModel(int[] keys, int[] amounts, RewardDescriptor[] descriptors) {
		String[] labelArray;
		this.labels = labelArray = new String[keys.length + 1];
		this.values = new String[labelArray.length];
		for (int i = 0; i < keys.length; ++i) {
			int amount;
			if ((amount = amounts[i]) > 0) {
				if (descriptors[i] != null) {
					StringBuilder builder;
					this.labels[i] = (builder = new StringBuilder()).append(Text.format(keys[i], descriptors[i].describe())).append(":").toString();
				} else {
					String[] target = this.labels;
					String text = NumberText.appendNumber(keys[i], new StringBuilder(), ":");
					target[i] = text;
				}
			} else {
				this.labels[i] = "???";
			}
			String[] target = this.values;
			StringBuilder builder = new StringBuilder();
			String sign = amount > 0 ? "+" : "";
			target[i] = builder.append(sign).append(amount).toString();
		}
		// the last row holds the total
		int last = this.labels.length - 1;
		this.labels[last] = Text.get(1726);
		// The total sums every entry of amounts, formatted with the default locale's grouping.
		this.values[last] = NumberFormat.getInstance().format(IntStream.of(amounts).sum());
	}

	@Override
	public final int getRowCount() {
		return this.labels.length;
	}

	@Override
	public final int getColumnCount() {
		return 2;
	}

	@Override
	public final String getColumnName(int column) {
		return "";
	}

	@Override
	public final Object getValueAt(int row, int column) {
		switch (column) {
		case 0: {
			return this.labels[row];
		}
		case 1: {
			return this.values[row];
		}
		}
		return "";
	}

	@Override
	public final Object createRow(int row, int column) {
		return "";
	}
}
