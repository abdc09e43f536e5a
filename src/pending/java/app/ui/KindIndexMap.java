/*
 * Builds, once at class load, a table from each Kind's index to a fixed case number from 1 to 10
 * for KIND_1 through KIND_10.
 */
package app.ui;

/**
 * Maps each Kind, by its index, to the case number used in switch statements.
 */
public abstract class KindIndexMap
{
    public static final int[] caseByKind;

    static
    {
        // The table is sized by the number of Kind values, so any Kind not listed below keeps case
        // 0.
        caseByKind = new int[Kind.VALUES.clone().length];

        // Each assignment is guarded separately: if a constant is missing at runtime,
        // NoSuchFieldError leaves its slot at 0 and the rest still map.
        try
        {
            caseByKind[Kind.KIND_1.index] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_2.index] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_3.index] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_4.index] = 4;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_5.index] = 5;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_6.index] = 6;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_7.index] = 7;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_8.index] = 8;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_9.index] = 9;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            caseByKind[Kind.KIND_10.index] = 10;
        }
        catch (NoSuchFieldError e) {}
    }
}
