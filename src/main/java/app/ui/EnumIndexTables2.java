package app.ui;

public abstract class EnumIndexTables2 {
	/** Switch lookup table indexed by {@code PacketType2} ordinal. */
	public static final int[] typeIndex;
	
	/** Switch lookup table indexed by {@code ScaleLevel} ordinal. */
	public static final int[] kindIndex;
	
	static {
		/* build table for type to index */
		typeIndex = new int[((PacketType2[]) PacketType2.VALUES.clone()).length];
		// Unlisted PacketType2 ordinals stay 0, which no switch case matches.
		typeIndex[PacketType2.FOUR.ordinal] = 1;
		typeIndex[PacketType2.FIVE.ordinal] = 2;
		typeIndex[PacketType2.SIX.ordinal] = 3;
		typeIndex[PacketType2.ZERO.ordinal] = 4;
		
		/* build table for kind to index */
		kindIndex = new int[((ScaleLevel[]) ScaleLevel.values.clone()).length];
		// Every ScaleLevel listed gets a distinct index from 1 to 5; unlisted ones stay 0.
		kindIndex[ScaleLevel.TWO.ordinal] = 1;
		kindIndex[ScaleLevel.ZERO.ordinal] = 2;
		kindIndex[ScaleLevel.ONE.ordinal] = 3;
		kindIndex[ScaleLevel.THREE.ordinal] = 4;
		kindIndex[ScaleLevel.FOUR.ordinal] = 5;
	}
}
