/*
 * Reads a versioned list of channel groups from the reader and merges them into the attachment's
 * chat state, keyed by channel. read must run before apply; version 0 clears the existing groups
 * first.
 */
package app.ui;

public final class GroupLoader extends BaseRecord
{
	public int version;
	public ChannelInfo[] groups;
	@Override public void read()
	{
		version=reader.get()&0xFF;
		// The count is one unsigned byte, so at most 255 groups are read.
		groups=new ChannelInfo[reader.get()&0xFF];
		for(int index=0;index<groups.length;++index)
		{
			CacheKey2 key=readObjectId();
			String master=readString();
			String flags=readString();
			groups[index]=new ChannelInfo(reader.getInt(),key,master,flags);
		}
	}
	@Override public void apply()
	{
		if(version==0)
			getAttachment().chatState.channelGroups.clear();
		ChatState chatState=getAttachment().chatState;
		ChannelInfo[] value=groups;
		for(ChannelInfo group:value)
			chatState.channelGroups.put(group.channel,group);
	}
}
