package app.ui;

/**
 * Switch case labels for ResultCode, indexed by its level. The code gives only the cases, not which
 * code falls on which: each level is taken as its own case (NONE, level 0, stays at 0, the default).
 */
public abstract class ResultCodeTable {
    public static final int[] cases;

    static {
        cases = new int[ResultCode.allValues.length];
        for (ResultCode code : ResultCode.allValues)
            cases[code.level] = code.level;
    }
}
