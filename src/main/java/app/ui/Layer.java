/*
 * Defines eight layer constants whose id and index both equal their level, each with a byte code.
 * VALUES lists them in level order and LOOKUP maps each code to its layer. BASE and OVERLAY are
 * aliases for the first two levels.
 */
package app.ui;

public final class Layer {

	public static final Layer LEVEL0 = new Layer(0,0);

	public static final Layer LEVEL7 = new Layer(7,7);

	public static final Layer LEVEL1 = new Layer(1
			,1);

	public static final Layer LEVEL2 = new Layer(2, 2);

	public static final Layer LEVEL3 = new Layer(3,3);

	public static final Layer LEVEL4 = new Layer(4,4);

	public static final Layer LEVEL5 = new Layer(5,5);

	public static final Layer LEVEL6 = new Layer(6,6);

	/** GameClient.getRequiredSlots' names; the code gives them no own values: the first two levels. */
	public static final Layer BASE = LEVEL0, OVERLAY = LEVEL1;

	public static final IntMap LOOKUP = new  IntMap();

	public final byte code;

	static{

		// This block runs after the LEVEL fields above because static initializers run in textual
		// order. VALUES is declared further down but is assigned here.
		Layer[]LEVELN = VALUES = new Layer[]{

		LEVEL0,

		LEVEL1,

		LEVEL2,

		LEVEL3,

		LEVEL4,

		LEVEL5,

		LEVEL6,

		LEVEL7

	}.clone();

	for (Layer layer : LEVELN) {

		// Layers are keyed by code, so a repeated code would replace the earlier entry; codes 0 to
		// 7 are all distinct.
		LOOKUP.put(layer.code, layer);

	}

	}
	
	public final int id;

	/** ItemSlotWidget3's and InventoryFrame's name of id. */
	public final int index;
	
	public static final Layer[] VALUES;
	
	public Layer( int intValue1, int int2) {
		
		id = intValue1;

		index = intValue1;

		// int2 is narrowed to a byte, so values outside -128 to 127 would wrap.
		code = (byte) int2;

	}

	public final int getId() {
		
		return id;
		
	}

}
