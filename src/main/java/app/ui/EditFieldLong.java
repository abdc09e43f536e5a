/*
 * Text field that keeps a long value in step with its text. The constructor installs clampValue
 * over the full long range as the change handler, so each edit parses the text again.
 */
package app.ui;

public final class EditFieldLong extends NumberField
{

	public long value;
	public EditFieldLong()
	{
		this(0);
	}
	public EditFieldLong(int editType)
	{
		this.setStyleName("editfield");
		
		this.setDefault(0);
		
		this.value = 0L;
		
		this.onChange((code)->clampValue(Long.MIN_VALUE,Long.MAX_VALUE,code));
	}
	public final void setDefault(long $value)
	{
		this.setText(Long.toString($value));
	}
	
	public final void clampValue(long min, long max, int code)
	{
		long value = this.value;

		try
		{
			// An empty field or a lone minus sign counts as 0, so the text is not reset while a
			// negative number is being typed.
			value = this.getText().isEmpty() || "-".equals(this.getText()) ? 0l : Long.parseLong(this.getText());
			this.value = value;
		}
		catch(NumberFormatException conversionError)
		{
			// Text that cannot be parsed, such as "12a" or a number beyond the long range, is
			// replaced by the last good value, and value stays as it was.
			this.setText(value + "");
		}

		if(value < min)
		{
			this.setText(Long.toString(min));
			this.setText(Long.toString(min));
		}
		else if(value > max)
		{
			this.setText(Long.toString(max));
			this.setText(Long.toString(max));
		}
	}
}
