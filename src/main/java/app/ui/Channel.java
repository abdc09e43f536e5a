/*
 * Defines a fixed set of six channel constants, each holding a byte code, an id and a raw value.
 * ALL and VALUES list them in code order 0 to 5, which lets fromCode index straight by code. The
 * constructor rejects any instance whose code differs from its id.
 */
package app.ui;

public final class Channel {
	
	public static final Channel TYPE0 = new Channel((byte) 0x0
			,0, 2628);
	
	public static final Channel TYPE1 = new Channel((byte) 1,1,2625);
	
	public static final Channel TYPE2 = new Channel((byte) 2,2,2626);
	
	public static final Channel TYPE3 = new Channel((byte)0x3, 3,2629);
	
	public static final Channel TYPE4 = new Channel((byte)0x4,4,2630);
	
	public static final Channel TYPE5 = new Channel((byte)0x5,5,2627);

	/**
	 * ALL is assigned inside this initializer and VALUES gets a clone of it, so VALUES[code] is
	 * the constant carrying that code.
	 */
	public static final Channel[] VALUES = (ALL = new Channel[] {TYPE0,TYPE1,TYPE2,TYPE3,TYPE4,TYPE5}).clone();
	
	public static final Channel[] ALL;
	
	public final byte code;
	
	public final int id;
	
	public final int  value;
	
	public static final Channel fromCode(byte code1) {
		
		// Codes outside 0 to 5, including negative bytes, fall back to TYPE1 rather than TYPE0;
		// for example, fromCode(9) returns TYPE1.
		return( (code1 >= 0x0 )

		&&(code1 < VALUES.length)) 
		?  (VALUES[code1]) : TYPE1;
		
	}
	
	public Channel(byte Code
			,int channelId,int rawValue) {

		id = channelId;
		
		code = Code; 
		
		value = rawValue;
		
		// The byte code is widened and compared with the int id, so Channel((byte) 3, 3, ...)
		// passes and any mismatch throws a RuntimeException with no message.
		if (  (code == this. getId())) {
			
			return ;
			
		} else {

			throw new RuntimeException(			);

		}
		
	}

	public final byte getCode() {
		return code;
	}

	public final int getId() {
		
		return id;
		
	}

}
