/*
 * Defines three tier constants with levels 0, 1 and 2. ALL holds them in level order and VALUES is
 * a copy, so VALUES[level] returns that tier.
 */
package app.ui;

public final class Tier2 {
	
	public static final Tier2 NONE = new Tier2(0);

	public static final Tier2 ONE = new Tier2(1);
	
	public static final Tier2 TWO = new Tier2(2);
	
	public static final Tier2 VALUES[] = (ALL = new Tier2[] {NONE,ONE,TWO}).clone();
	
	public static final Tier2 ALL[];
	
	public final int level;
	
	public Tier2(int Code) {
		
		level = (Code);
		
	}
	
}
