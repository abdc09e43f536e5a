/*
 * A Runnable that captures one byte and, when run later, passes it to its panel's confirmMove.
 */
package app.ui;

public final class DeferredCall implements Runnable {
    public final byte value;
    public final BattlePanel2 owner;

    public DeferredCall(BattlePanel2 owner, byte value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.confirmMove(value);
    }
}
