/*
 * A fixed set of five result codes created in the static block. lookupMap finds an instance by its
 * code byte, values is a copy of allValues, and visibleValues drops FAILURE. isSuccess and isSet
 * both return true for any instance except NONE.
 */
package app.ui;

import java.util.stream.Stream;

public final class ResultCode {
    public final boolean isSuccess() {
        return this != NONE;
    }

    /** Whether a code other than NONE is set (ItemInfoDialog lists it then). */
    public final boolean isSet() {
        return this != NONE;
    }

    public ResultCode(byte code, int level) {
        this.level = level;
        this.code = code;
    }

    public final int getCategory() {
        // level indexes ResultCodeTable.cases and must be within that array; a table value of 1
        // gives 6, 2 gives 4, 3 gives 3, and anything else gives 0.
        return switch (ResultCodeTable.cases[level]) {
            default -> 0;
            case 1 -> 6;
            case 2 -> 4;
            case 3 -> 3;
        };
    }

    @Override
    public final String toString() {
        return switch (ResultCodeTable.cases[level]) {
            default -> super.toString();
            case 1 -> Text.get(126);
            // Table values 2 and 3 put the category into text 128; a table value of 2, for
            // example, yields "4".
            case 2, 3 -> Text.formatOne(128, Integer.toString(getCategory()));
            case 4 -> Text.get(127);
            case 5 -> Text.get(125);
        };
    }

    public static final ResultCode NONE;
    public static final IntMap lookupMap;

    public static final ResultCode[] values;

    public static final ResultCode[] visibleValues;

    public static final ResultCode SUCCESS;
    public static final ResultCode FAILURE;
    public static final ResultCode CANCELLED;
    public static final ResultCode[] allValues;
    public final int level;
    public final byte code;

    static {
        NONE = new ResultCode((byte) 0, 0);
        SUCCESS = new ResultCode((byte) 1, 1);
        FAILURE = new ResultCode((byte) 2, 2);
        CANCELLED = new ResultCode((byte) 3, 3);
        allValues = new ResultCode[]{
                NONE, SUCCESS, FAILURE, CANCELLED, new ResultCode((byte) 4, 4)
        };
        values = allValues.clone();
        lookupMap = new IntMap();
        for (ResultCode entry : allValues.clone())
            lookupMap.put(entry.code, entry);
        // Stream order is kept, so visibleValues holds NONE, SUCCESS, CANCELLED, then the code-4
        // instance.
        visibleValues = Stream.of(values).filter(entry -> entry != FAILURE).toArray(ResultCode[]::new);
    }
}
