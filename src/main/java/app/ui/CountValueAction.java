/*
 * A slot collection under the fifth config whose capacity is a fixed value: by default the
 * config's cost, otherwise the value passed in.
 */
package app.ui;

public final class CountValueAction extends SlotCollection {
    public final int value;

    public CountValueAction() {
        super(Config.FIFTH);
        this.value = this.getConfig().getCost();
    }

    public CountValueAction(int value) {
        super(Config.FIFTH);
        this.value = value;
    }

    @Override
    public int capacity() {
        return this.value;
    }
}
