package app.ui;

/** ActionButton, the group layout, under the name some screens create it by. */
public class Container extends ActionButton {
    /** SeedPlantDialog4's names: factory() a new sequential group, root() a new parallel one. */
    public final ProportionalGroup factory() {
        return createSequentialGroup();
    }

    public final ParallelGroup root() {
        return createParallelGroup();
    }
}
