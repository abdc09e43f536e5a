/*
 * Immutable record of a channel number and session key, with a short name returned by getName and
 * a display name made by TextUtils2.left(10, fullName).
 */
package app.ui;

public final class ChannelInfo
{
	public final CacheKey2 session;
	public final int		   channel;
	public final String	   name;
	public final String	   displayName;

	public ChannelInfo(int channelNr, CacheKey2 session, String shortName, String fullName)
	{
		this.session = session;
		this.name = shortName;
		this.displayName = TextUtils2.left(10, fullName);
		this.channel = channelNr;
	}

	public final String getName()
	{
		return name;
	}
}
