/*
 * Returns whatever IndexTable.copyFirst gives for a count of 7.
 */
package app.ui;

public abstract class EnumValuesHelper {
    
    public static int[] _values() {
    	return IndexTable.copyFirst(7);
    }
}
