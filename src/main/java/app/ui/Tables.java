/*
 * Holds fixed code tables as public static arrays and builds one lookup set, codeIndex, from
 * codes17 when the class loads. The arrays are final only as references, so their elements can
 * still be changed by any caller.
 */
package app.ui;

public abstract class Tables
{
    public static final short[] zeroCodes = {
        49, 40,
    };

    /**
     * The field key refers to this same array object, so an element written through either name
     * shows in both.
     */
    public static final short[] codes25 =
    {
        5004, 5003, 5002, 5012, 5016,
        5007, 5576, 5013, 5492, 5497,
        5014, 5495, 5493, 5496, 5494,
        5011, 5498, 5008, 5006, 5500,
        5015, 5009, 5005, 5499, 5010,
    };

    /**
     * SortKey2's sort table: an item's place in it orders the item. The code doesn't name the table;
     * taken as codes25, the table ItemGroup orders items by in the same way.
     */
    public static final short[] key = codes25;

    public static final short[] rangeCodes =
    {
        262 , 263 , 264 , 5445, 5446,
        5447, 8445, 8446, 8447, 9445,
        9446, 9447,
    };

    public static final short[] labelCodes =
    {
        1180, 1181, 1182,
        1183, 1184, 1185,
        1186, 1187, 1188,
        1189, 1195, 1196,
        1197, 1198, 1179,
    };

    /**
     * Eighteen rows of two codes each; the slash comments give each row's index.
     */
    public static final short[][] pairCodes =
    {
        /* 0*/ { 487, 1023, },
        /* 1*/ {1003, 1029, },
        /* 2*/ {1004, 1030, },
        /* 3*/ {1005, 1031, },
        /* 4*/ {1006, 1032, },
        /* 5*/ {1007, 1033, },
        /* 6*/ {1008, 1034, },
        /* 7*/ {1009, 1035, },
        /* 8*/ {1010, 1036, },
        /* 9*/ {1011, 1037, },
        /*10*/ {1012, 1038, },
        /*11*/ {1013, 1039, },
        /*12*/ {1014, 1040, },
        /*13*/ {1015, 1041, },
        /*14*/ {1016, 1042, },
        /*15*/ {1017, 1043, },
        /*16*/ {1018, 1044, },
        /*17*/ {1045, 1046, },
    };

    public static final short[] codes17 =
    {
        5229, 5236, 5254, 5255,
        5314, 5315, 5316, 5317,
        5318, 5319, 5320, 5289,
        5290, 5291, 5292, 5293,
        5294,
    };

    public static final SparseShortSet codeIndex;

    static
    {
        // Capacity is the table length but at least 10: codes17 has 17 entries, so max(17, 10)
        // gives 17.
        codeIndex = new SparseShortSet(
            Math.max(
                Tables.codes17.length, 10
            )
        );
        codeIndex.addAll(Tables.codes17);
    }
}
