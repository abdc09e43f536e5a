package app.ui;

/**
 * Switch table for GameScreen3.update, indexed by Category.code. The code doesn't give the table:
 * the first state (ZERO) goes to case 1 (start), NINE to case 3 (the running battle) and TEN to
 * case 4 (draining before leaving), the states that update sets; every other code runs no case.
 */
final class aL1 {
    static final int[] Xd0 = new int[Category.VALUES.length];

    static {
        Xd0[Category.ZERO.code] = 1;
        Xd0[Category.NINE.code] = 3;
        Xd0[Category.TEN.code] = 4;
    }
}
