/*
 * read decodes an optional entry into pendingKey: a PlainRangeEntry, an address-range entry, a
 * FixedTypeEntry, or null. apply then copies a non-null value into the client session's pending
 * slot. A null value leaves the session's existing pending value untouched.
 */
package app.ui;

/**
*  Reads an optional range entry and sets it on the connection's session.
*/
public final class PacketDecoder extends Message2 {
	
	public NamedSlot pendingKey;
	
	public PacketDecoder() {
		
	}
	
	@Override
	public final void read() {
		// The flag is masked to 0-255, so only a flag byte of exactly 1 reads an entry; any other
		// value clears pendingKey.
		int hasKey = this.reader.get() & 255;
		if(hasKey == 1) {
			byte genderCode = reader.get();
			Phase2 gender;
			
			// The code byte is signed, so values from 128 up arrive negative, fail this check and
			// throw.
			if(genderCode >= 0 && genderCode < Phase2.valuesCopy.length) {
				gender = Phase2.valuesCopy[genderCode];
			}
			else {
				throw new RuntimeException(TextFormat.formatWithIndex("Could not find ", genderCode));
			}
			NamedSlot key;
			switch(PhaseTable.kinds[gender.index]) {
				case 1:
					// Each readObjectId consumes a field that is then discarded. The reads must
					// keep this order so later fields stay aligned with the stream.
					readObjectId();
					int peerId = reader.getInt();
					
					int channelEndMax = reader.getInt();
					int shipStartUid = reader.getInt();
					String name = readString();
					readObjectId();
					boolean enabled = (reader.get() & 255) > 0 ? true : false;
					readObjectId();
					readObjectId();
					key = new PlainRangeEntry((Integer)peerId, channelEndMax, shipStartUid, name, enabled);
					break;
				case 2:
					readObjectId();
					
					IpAddress ipv1 = this.readIpAddress();
					IpAddress ip6;
					// Both addresses are read before their versions are compared, and a mismatch
					// throws. Version 4 builds an Ipv4Range; any other version builds an
					// Ipv6Range.
					if(ipv1.getVersion() != (ip6 = this.readIpAddress()).getVersion()) {
						throw new IllegalArgumentException("Version mismatch while creating ip range");
					}
					
					AddressRange range;
					
					if(ipv1.getVersion() == 4) {
						range = new Ipv4Range(ipv1.asIpv4(), ip6.asIpv4());
					}
					else {
						range = new Ipv6Range(ipv1.asIpv6(), ip6.asIpv6());
					}
					
					channelEndMax = reader.getInt();
					shipStartUid = reader.getInt();
					name = readString();
					
					readObjectId();
					enabled = (reader.get() & 255) > 0 ? true : false;
					readObjectId();
					key = new HelpButton(range, channelEndMax, shipStartUid, name, enabled);
					break;
				case 3:
					readObjectId();
					peerId = reader.getInt();
					channelEndMax = reader.getInt();
					shipStartUid = reader.getInt();
					name = this.readString();
					readObjectId();
					enabled = (reader.get() & 255) > 0 ? true : false;
					readObjectId();
					key = new FixedTypeEntry((Integer)peerId, channelEndMax, shipStartUid, name, enabled);
					break;
				default:
					key = null;
			}
			this.pendingKey = key;
		}
		else {
			this.pendingKey = null;
		}
	}
	
	@Override
	public final void apply() {
		
		NamedSlot k = this.pendingKey;
		if(k == null) return;
		((ClientConnection)this.connection).session.pending = k;
	}
}
