package app.ui;

public abstract class SkillSwitchMap {
    /**
     * NoticeMessageAction's case by ShaderKind index; 0 (no case) queues nothing. The code doesn't
     * give the table: cases 1 and 2 name a side's trainer and the opposing unit, as an escape and a
     * forfeit do, the two choices the battle screen treats as special; no kind is known for case 3.
     */
    public static final int[] ORDINAL_MAP = new int[ShaderKind.ALL_VALUES.length];

    static {
        ORDINAL_MAP[ShaderKind.ESCAPE.index] = 1;
        ORDINAL_MAP[ShaderKind.FORFEIT.index] = 2;
    }

    public SkillSwitchMap() { super(); }
}
