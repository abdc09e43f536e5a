/*
 * Holds fixed lookup data as public static constants: four Size values and byte tables filled by
 * static initializers, which run in source order when the class is first initialized. TS_TABLES
 * and VP_TABLES each hold three rows, IE_TABLES holds nine rows of four, and ND_TABLE is a single
 * row of twenty. The class is abstract and every shown member is static, so it is used only
 * through these fields.
 */
package app.ui;

public abstract class CodeTables2 {
    /**
     * Each Size is built from two ints; SIZE_A, SIZE_C and SIZE_D share the second value 160.
     */
    public static final Size SIZE_A = new Size(4, 160);
    public static final Size SIZE_B = new Size(20, 150);
    public static final Size SIZE_C = new Size(14, 160);
    public static final Size SIZE_D = new Size(8, 160);
    /**
     * Three rows of 14 bytes: in each row the first four entries rise by one and the fourth value
     * repeats to the end, and each row's values are four below the previous row's.
     */
    public static final byte[][] TS_TABLES;

    static
    {
        byte[] tmp;
        // Rows are filled through the shared tmp reference and published to TS_TABLES in a single
        // assignment only after all three are complete.
        byte[][] arr = new byte[3][];
        {
            tmp = new byte[14];
            arr[0] = tmp;
            tmp[0] = 47;
            tmp[1] = 48;
            tmp[2] = 49;
            tmp[3] = 50;
            tmp[4] = 50;
            tmp[5] = 50;
            tmp[6] = 50;
            tmp[7] = 50;
            tmp[8] = 50;
            tmp[9] = 50;
            tmp[10] = 50;
            tmp[11] = 50;
            tmp[12] = 50;
            tmp[13] = 50;
        }
        {
            tmp = new byte[14];
            arr[1] = tmp;
            tmp[0] = 43;
            tmp[1] = 44;
            tmp[2] = 45;
            tmp[3] = 46;
            tmp[4] = 46;
            tmp[5] = 46;
            tmp[6] = 46;
            tmp[7] = 46;
            tmp[8] = 46;
            tmp[9] = 46;
            tmp[10] = 46;
            tmp[11] = 46;
            tmp[12] = 46;
            tmp[13] = 46;
        }
        {
            tmp = new byte[14];
            arr[2] = tmp;
            tmp[0] = 39;
            tmp[1] = 40;
            tmp[2] = 41;
            tmp[3] = 42;
            tmp[4] = 42;
            tmp[5] = 42;
            tmp[6] = 42;
            tmp[7] = 42;
            tmp[8] = 42;
            tmp[9] = 42;
            tmp[10] = 42;
            tmp[11] = 42;
            tmp[12] = 42;
            tmp[13] = 42;
        }
        TS_TABLES = arr;
    }
    /**
     * Three rows of eight: in row k the pair 36, 37 sits at indexes k and k+1, and every other
     * slot holds 38.
     */
    public static final byte[][] VP_TABLES;
    /**
     * Nine rows of four in which entries 0 and 2 are equal and entry 3 is always entry 1 plus one,
     * e.g. row 3 is 9, 10, 9, 11.
     */
    public static final byte[][] IE_TABLES;

    static
    {
        byte[] tmp;
        byte[][] arr = new byte[3][];
        {
            tmp = new byte[8];
            arr[0] = tmp;
            tmp[0] = 36;
            tmp[1] = 37;
            tmp[2] = 38;
            tmp[3] = 38;
            tmp[4] = 38;
            tmp[5] = 38;
            tmp[6] = 38;
            tmp[7] = 38;
        }
        {
            tmp = new byte[8];
            arr[1] = tmp;
            tmp[0] = 38;
            tmp[1] = 36;
            tmp[2] = 37;
            tmp[3] = 38;
            tmp[4] = 38;
            tmp[5] = 38;
            tmp[6] = 38;
            tmp[7] = 38;
        }
        {
            tmp = new byte[8];
            arr[2] = tmp;
            tmp[0] = 38;
            tmp[1] = 38;
            tmp[2] = 36;
            tmp[3] = 37;
            tmp[4] = 38;
            tmp[5] = 38;
            tmp[6] = 38;
            tmp[7] = 38;
        }
        VP_TABLES = arr;
    }

    static
    {
        byte[][] arr = new byte[9][];
        {
            byte[] tmp = new byte[4];
            arr[0] = tmp;
            tmp[0] = 0;
            tmp[1] = 3;
            tmp[2] = 0;
            tmp[3] = 4;
        }
        {
            byte[] tmp = new byte[4];
            arr[1] = tmp;
            tmp[0] = 1;
            tmp[1] = 5;
            tmp[2] = 1;
            tmp[3] = 6;
        }
        {
            byte[] tmp = new byte[4];
            arr[2] = tmp;
            tmp[0] = 2;
            tmp[1] = 7;
            tmp[2] = 2;
            tmp[3] = 8;
        }
        {
            byte[] tmp = new byte[4];
            arr[3] = tmp;
            tmp[0] = 9;
            tmp[1] = 10;
            tmp[2] = 9;
            tmp[3] = 11;
        }
        {
            byte[] tmp = new byte[4];
            arr[4] = tmp;
            tmp[0] = 12;
            tmp[1] = 13;
            tmp[2] = 12;
            tmp[3] = 14;
        }
        {
            byte[] tmp = new byte[4];
            arr[5] = tmp;
            tmp[0] = 15;
            tmp[1] = 16;
            tmp[2] = 15;
            tmp[3] = 17;
        }
        {
            byte[] tmp = new byte[4];
            arr[6] = tmp;
            tmp[0] = 18;
            tmp[1] = 21;
            tmp[2] = 18;
            tmp[3] = 22;
        }
        {
            byte[] tmp = new byte[4];
            arr[7] = tmp;
            tmp[0] = 19;
            tmp[1] = 23;
            tmp[2] = 19;
            tmp[3] = 24;
        }
        {
            byte[] tmp = new byte[4];
            arr[8] = tmp;
            tmp[0] = 20;
            tmp[1] = 25;
            tmp[2] = 20;
            tmp[3] = 26;
        }
        IE_TABLES = arr;
    }
    public static final byte[] ND_TABLE;

    static
    {
        // Twenty entries, all zero except indexes 9 to 16, which run 1, 2, 3 and then hold 4 from
        // index 12 onward.
        ND_TABLE = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 4, 4, 4, 4, 0, 0, 0};
    }
}
