package app.ui;

/**
 * The case number of each MoveCommand in HeldItemRenderer's action switches, indexed by its index
 * field (0: none). The code doesn't give the table: only the moves whose case shows which move it
 * is (the block, bow, eating, drinking and firework models) are mapped.
 */
public final class MoveCommandCases {
    public static final int[] caseOf = new int[MoveCommand.values().length];

    static {
        caseOf[MoveCommand.BLOCK.index] = 8;
        caseOf[MoveCommand.BOW.index] = 12;
        caseOf[MoveCommand.EAT.index] = 14;
        caseOf[MoveCommand.DRINK.index] = 15;
        caseOf[MoveCommand.FIREWORK_BASE.index] = 25;
    }
}
