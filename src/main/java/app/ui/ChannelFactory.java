/*
 * Builds a ZoneNameFormatter from group, which must be a LocaleHolder; name is ignored.
 */
package app.ui;

public final class ChannelFactory extends Transformer
{
	@Override
	public final Object compute(Object name, Object group)
	{
		return new ZoneNameFormatter((LocaleHolder) group, null);
	}
}
