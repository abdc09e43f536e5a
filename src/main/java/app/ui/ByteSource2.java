package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteSource2 {
	public final RomCartridge source;    
    public final int offset;    
    public final int length;    
    /** MapNameTable's name for length. */
    public final int size;
    public final String tag;    
    public final short index;
    public String label;    
    
    public ByteSource2(RomCartridge cart, String tag, int offset, int length, short index) {
        source     = cart;
        this.tag = tag;        
        this.offset     = offset;            
        this.length     = length;
        this.size = length;
        this.index      = index;                       
    }

    /**
     * Always return unmodified tile buffer 
     */
	public final ByteBuffer getBuffer() {return getDecodedBuffer(false);}

	public final ByteBuffer getBuffer(boolean decode) {return getDecodedBuffer(decode);}
	/** BattleScene's name for getBuffer. */
	public final ByteBuffer readBytes(boolean decode) {return getDecodedBuffer(decode);}

	/** ModelScene's form: the bytes as stored. */
	public final ByteBuffer readBytes() {return getDecodedBuffer(false);}

	public final RomCartridge getSource() {return source;}
	
	@Override
	public final String toString() { return this.tag; }

	/*
	 * Return buffer that can be decoded if that is needed. Certain assets can be decoded to display in our tools.
	 */
	public ByteBuffer getDecodedBuffer(boolean decode) {
        ByteOrder order = ByteOrder.LITTLE_ENDIAN;
        // Duplicate shares the cartridge bytes but has its own position, limit and order, so
        // slicing never disturbs rawBuffer or other sources.
        ByteBuffer dupe = source.rawBuffer.duplicate().order(order);        
        dupe.position(offset);    
        // A length of zero or less leaves the limit alone, so the slice runs from offset to the
        // end of the ROM.
        if (length > 0) {
            int limit = dupe.limit();
            BufferSlicer.sliceLimit(offset, length, limit, dupe);
        }
        // slice() resets byte order to big-endian, so little-endian must be set again.
        ByteBuffer slice = dupe.slice().order(order);
        if (!decode) {
            return slice;
        }
        // a leading marker byte of 16 or 17 flags compressed data
        byte first = slice.get(0);
        if (first == 16 || first == 17) {
            slice = ByteBuffer.wrap(Decompressor.decompress(0, slice)).order(order);
        }
        return slice;
	}

}
