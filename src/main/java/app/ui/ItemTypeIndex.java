/*
 * Builds a lookup from each FieldType constant's index to a rank from 1 to 10, in the order
 * listed. Constants not listed keep 0. Each assignment sits in its own try block, so a constant
 * missing at run time (NoSuchFieldError) skips only that entry and leaves the rest of the table
 * filled.
 */
package app.ui;

public abstract class ItemTypeIndex
{
    public static final int[] typeIndexMap;
    static {
        typeIndexMap = new int[FieldType.values().length];
        try {
            ItemTypeIndex.typeIndexMap[FieldType.COMMON.index] = 1;
        }
        catch (NoSuchFieldError ex) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.RARE.index] = 2;
        }
        catch (NoSuchFieldError ex2) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.EPIC.index] = 3;
        }
        catch (NoSuchFieldError ex3) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.LEGENDARY.index] = 4;
        }
        catch (NoSuchFieldError ex4) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.MYTHIC.index] = 5;
        }
        catch (NoSuchFieldError ex5) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.SPECIAL.index] = 6;
        }
        catch (NoSuchFieldError ex6) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.PROMO.index] = 7;
        }
        catch (NoSuchFieldError ex7) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.TOKEN.index] = 8;
        }
        catch (NoSuchFieldError ex8) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.ALTERNATE.index] = 9;
        }
        catch (NoSuchFieldError ex9) {}
        try {
            ItemTypeIndex.typeIndexMap[FieldType.BONUS.index] = 10;
        }
        catch (NoSuchFieldError ex10) {}
    }
}
