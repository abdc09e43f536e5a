package app.ui;

/** ProportionalGroup (a sequential group) under the name BrokerWindow builds one by. */
public class VerticalGroup extends ProportionalGroup {
    public VerticalGroup(ActionButton container) {
        super(container);
    }
}
