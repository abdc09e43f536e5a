package app.ui;

/** ProportionalGroup (a sequential group) under the name the files that build one directly use. */
public class SequentialGroup extends ProportionalGroup {
    public SequentialGroup(ActionButton container) {
        super(container);
    }
}
