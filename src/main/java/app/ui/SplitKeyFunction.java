package app.ui;

public final class SplitKeyFunction extends Transformer
{

	// Takes the text between the first and the second '+' of the key.
	@Override
	public final Object compute(Object key, Object val)
	{
		String config = (String) key;
		// With no '+' at all, first is -1, so the text runs from index 0 up to the end of the key.
		int first = config.indexOf('+');
		int id = first + 1;
		int second = config.indexOf('+', first + 1);
		if (second < 0)
		{
			// When there is no second '+', the text runs to the end of the key.
			second = config.length();
		}
		String text = config.substring(id, second);
		return new DateSymbols((LocaleHolder) val, text);
	}
}
