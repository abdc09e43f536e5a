package app.ui;

public final class ChannelFactory extends Transformer
{
	@Override
	public final Object create(Object name, Object group)
	{
		return new GroupEntry((EntryGroup) group, null);
	}
}
