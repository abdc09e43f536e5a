/*
 * Decodes a list of server entries from a message body and, on apply, hands it to the client
 * session. read must run before apply, because apply only copies the entries and userCount that
 * read stored. The session takes them only while it is in one of three waiting states, and it then
 * moves to KIND_9.
 */
package app.ui;

public final class BodyReader extends Message2
{
	public int userCount;
	
	public ServerEntry[] entries;

	@Override
	public final void read()
	{
		// Both counts are unsigned bytes, so a list holds 0 to 255 entries; an empty list still
		// reads userCount and then skips the loop.
		this.entries = new ServerEntry[reader.get() & 0xFF];
		this.userCount = reader.get() & 0xFF;

		// these carry over to the next entry when a type-34 packet omits them
		byte[] sessionKey = new byte[0];
		String payload = "";
		int seed = 0;

		for ( int i = 0; i < this.entries.length; i++ )
		{			
			byte kind = this.reader.get();
			
			String label = this.readString();
			
			if( opcode != 34 )
			{
				// type 2 uses a fixed 4-byte block, the others a length-prefixed one plus a string
				if( opcode == 2 )
				{
					sessionKey = new byte[4];
					
					this.reader.get(sessionKey);
					
					payload = "";
				}
				else
				{
					sessionKey = new byte[this.reader.get() & 0xFF];
					
					this.reader.get(sessionKey);
					
					payload = this.readString();
				}
				
				seed = this.reader.getInt();
			}
			
			// The two shorts and the flag are read for every entry, whatever the opcode. The
			// shorts are widened unsigned to 0..65535, and active is true only for a byte of
			// exactly 1.
			int firstShort = this.reader.getShort() & 0xFFFF;
			
			int secondShort = this.reader.getShort() & 0xFFFF;
			
			boolean active = (this.reader.get() & 0xFF) == 1;
			
			this.entries[i] = new ServerEntry(kind,label,sessionKey,payload,seed, firstShort, secondShort, active);
		}
	}

	@Override
	public final void apply()
	{
		Session sess = ((ClientConnection)this.connection).session;
		
		int count = userCount;
		
		ServerEntry[] localEntries = entries;

		// In any other state the decoded data is dropped and the state stays unchanged.
		if( sess.state==TileKind4.KIND_5 
		|| sess.state==TileKind4.KIND_7
		|| sess.state==TileKind4.KIND_8)
		{
			sess.state = TileKind4.KIND_9; 
			
			sess.unitCount = count;
			
			sess.options = localEntries;
		}
	}
}
