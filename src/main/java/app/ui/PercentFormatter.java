/*
 * Shows each list item, a Float fraction, as a whole percent.
 */
package app.ui;

public final class PercentFormatter extends ComboBox2
{

	public PercentFormatter(RowList list)
	{
		super(list);
	}

	@Override
	public final String getItemText(int index)
	{
		StringBuilder sb = new StringBuilder();
		// The cast truncates, so 0.257 gives 25 rather than 26.
		int value = (int) (100F * ((Float) list.values.getItem(index)).floatValue());
		return StringUtils.appendIntAndString(sb, value, "%");
	}
}
