package app.ui;

import java.util.Iterator;

public final class TimeSlotFinder extends SlotCollection {
	public TimeSlotFinder() {
		super(Config.TIME_SLOTS);
	}
	
	@Override
	public final int capacity() {
		// Capacity is in minutes: the base cost plus 60 per extra account hour.
		return this.config.cost + (GameGlobals.versionInfo.account.extraHours * 60);
	}
	
	public final byte[] buildSlotTable() {
		// Example: a capacity of 300 minutes gives a table of 5 hours.
		int size = capacity() / 60;
		byte[] table = GameGlobals.versionInfo.preferences.slotOrder;
		
		// A stored order at least as long as needed is used as is, even when it holds extra
		// entries.
		if (table.length >= size)
			return table;
		
		byte[] buffer = new byte[size];
		int count = table.length;
			
		// With no stored order, hours run in natural order 0..size-1.
		if (table.length == 0) {
			for (byte x = 0; x < size; x++)
				buffer[x] = x;
			
			return buffer;
		}
		
		System.arraycopy(table, 0, buffer, 0, table.length);
		
		// append every hour missing from the stored order
		loop1:
		for (byte byteX = 0; (int) byteX < size; byteX++) {
			for (int j = 0; j < size; j++) {
				if (buffer[j] == byteX)
					continue loop1;
			}
			buffer[count++] = byteX;
		}
		
		return buffer;
	}

	@Override
	public final short firstFreeSlot() {
		synchronized (slots) {
			for (byte slot : buildSlotTable()) {
				for (int minute = 0; minute < 60; minute++) {
					// Slot index is hour * 60 + minute, so hour 2 minute 5 gives 125.
					short indexTime = (short) (slot * 60 + minute);
					Card e = getAt(indexTime);
					if (e != null)
						continue;
					return indexTime;
				}
			}
			
			// -1 means every minute in every hour is occupied.
			return -1;
		}
	}
	
	@Override
	public final short[] freeSlots(int total) {
		// The buffer doubles whenever it fills.
		short[] found = new short[10];
		int count = 0;
		
		synchronized (slots) {
			for (byte slot : buildSlotTable()) {
				for (int minute = 0; minute < 60; minute++) {
					short indexTime = (short) (slot * 60 + minute);
					Card e = getAt(indexTime);
					
					if (e == null) {
						if (++count > found.length) {
							short[] tmp = found;
							int newSize = Math.max(tmp.length << 1, count);
							found = new short[newSize];
							
							// original array
							Object src = tmp;
							
							// starting position in the source array
							int srcPos = 0;
							
							// destination array
							Object dest = found;
							
							// starting position in the destination data
							int destPos = 0;
							
							// number of array elements to be copied
							int length = tmp.length;
							
							System.arraycopy(src, srcPos, dest, destPos,
											length);
						}
						
						found[count - 1] = indexTime;
					}
					
					// Returns as soon as the requested count is reached; if the scan ends earlier,
					// fewer slots come back.
					if (count == total) {
						short[] result = new short[count];
						if (count != 0) {
							if (count <= 0)
								throw new ArrayIndexOutOfBoundsException(0);
							
							// original array
							Object src = found;
							
							// starting position in the source array
							int srcPos = 0;
							
							// destination array
							Object dest = result;
							
							// starting position in the destination data
							int destPos = 0;
							
							// number of array elements to be copied
							int length = count;
							
							System.arraycopy(src, srcPos, dest, destPos,
											length);
						}
						return result;
					}
				}
			}
			short[] result = new short[count];
			if (count != 0) {
				if (count <= 0)
					throw new ArrayIndexOutOfBoundsException(0);
				
				// original array
				Object src = found;
				
				// starting position in the source array
				int srcPos = 0;
				
				// destination array
				Object dest = result;
				
				// starting position in the destination data
				int destPos = 0;
				
				// number of array elements to be copied
				int length = count;
				
				System.arraycopy(src, srcPos, dest, destPos, length);
			}
			return result;
		}
	}
	
	@Override
	public final Iterator iterator() {
		return new ChunkIterator(this);
	}
}
