/*
 * A Clearable for one chunk index. remove nulls the first nine frames of every layer in the chunk,
 * leaves the shared SlotLayer.EMPTY array alone, and marks the chunk neither ready nor requested.
 * isFull always reports false.
 */
package app.ui;

public final class TileClearer implements Clearable {

	public TileClearer(int index, Slot7 chunk) {
		
		this.index = index;
		
		this.chunk = chunk;
		
	}
	
	@Override
	public final int getIndex() {
		
		return index;
		
	}

	@Override
	public final boolean isFull() {
		
		return false;
		
	}

	@Override
	public final void remove() {

		Slot7 c = chunk;

		for (int row=0;row< c.layers.length;row++) {
			
			byte column=0;
			
			for(;column<9;column=(byte) (column+1)) {
			
					TextureRegion[] t;
				 // The identity check leaves the shared SlotLayer.EMPTY array unwritten, so
				 // clearing one chunk cannot blank the frames of other layers that point to it.
				 if((t = c.layers[row].frames)!= SlotLayer.EMPTY){t[column] = null;}
		   
			}
			
		}
		// Both flags are reset after the frames are nulled, so the chunk reads as neither ready
		// nor requested.
		c.ready = false;
		c.requested = false;
		
	}

	public final Slot7 chunk;
	
	public final int index;
	
	
}
