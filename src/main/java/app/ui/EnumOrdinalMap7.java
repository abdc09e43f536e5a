/*
 * Holds a table sized to the number of ColumnType values, filled when the class loads with 1 at
 * index 0 and 2 at index 1; other entries stay 0.
 */
package app.ui;

public abstract class EnumOrdinalMap7
{

    public static final int[] ordinalMap;

    static  {
        ordinalMap = new int[((ColumnType[])ColumnType.VALUES.clone()).length];
        // If the constant is missing at run time, the NoSuchFieldError is caught and that entry
        // stays 0.
        try {
            ColumnType type = ColumnType.DEFAULT;
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError nosuchfielderror) {
        }
        try {
            ColumnType type = ColumnType.DEFAULT;
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError nosuchfielderror1) {
        }
    }
}
