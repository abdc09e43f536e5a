package app.ui;

public final class TagType
{
    public static final TagType NULL_TAG;
    public static final TagType BOOL_TAG;
    public static final TagType INT_TAG;
    public static final TagType FLOAT_TAG;
    public static final TagType STRING_TAG;
    public static final TagType LIST_TAG;
    public static final TagType MAP_TAG;
    public static final TagType BYTES_TAG;
    /** LevelLoader2's tag for nested composites; the code doesn't give its code: the first unnamed one (3). */
    public static final TagType NESTED_TAG;
    /** The tag DuelConfirmDialog compares when a rule other than CUSTOM is picked; the code doesn't give it: NULL_TAG, the first (a guess). */
    public static final TagType ACTIVE;
    /**
     * Lookup table from wire code back to the shared TagType instance.
     */
    public static final IntMap BY_CODE;
    public final byte code;
    /** BattleViewBase posts notice 5509 to the battle chat in a mode that shows it; the code names no such mode, so none does. */
    public boolean showsNotice;
    
    public TagType(final int n) {
        this.code = (byte)n;
    }
    
    static {
        NULL_TAG = new TagType(0);
        ACTIVE = NULL_TAG;
        BOOL_TAG = new TagType(1);
        INT_TAG = new TagType(2);
        // Some codes have no public constant but must still be registered so that decoding them
        // succeeds.
        final TagType tag3 = new TagType(3);
        NESTED_TAG = tag3;
        FLOAT_TAG = new TagType(4);
        final TagType tag6 = new TagType(6);
        STRING_TAG = new TagType(7);
        final TagType tag9 = new TagType(9);
        final TagType tag10 = new TagType(10);
        LIST_TAG = new TagType(11);
        final TagType tag12 = new TagType(12);
        MAP_TAG = new TagType(13);
        BYTES_TAG = new TagType(14);
        final TagType tag15 = new TagType(15);
        final TagType tag16 = new TagType(16);
        // Codes 5 and 8 are absent, so looking them up in BY_CODE finds no entry.
        final TagType[] arr = { NULL_TAG, BOOL_TAG, INT_TAG, tag3, FLOAT_TAG, tag6, STRING_TAG, tag9, tag10, LIST_TAG, tag12, MAP_TAG, BYTES_TAG, tag15, tag16 };
        final ResultKind defaultKind = ResultKind.DEFAULT;
        BY_CODE = new IntMap();
        final TagType[] array;
        for (int length = (array = arr.clone()).length, i = 0; i < length; ++i) {
            final TagType tagType = array[i];
            TagType.BY_CODE.put(tagType.code, tagType);
        }
    }
}
