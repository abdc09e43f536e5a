package app.ui;

/**
 * A column of buttons that the keys move through, one after another: the encounter history's name
 * cells and the encounter counter's pin buttons. Each button is added as its row is built; commit
 * links them in the focus manager as a chain (FocusManager.chainFocusList). The code doesn't give
 * the class: written from EncounterCounterScreen and EncounterCounterPanel (ColumnNavigator there).
 */
public final class SelectionGroup {
    public final FocusManager focus;
    public final HandlerChain chain;

    public SelectionGroup(FocusManager focus, HandlerChain chain) {
        this.focus = focus;
        this.chain = chain;
    }

    public final void addItem(Button button) {
        this.chain.addHandler(button);
    }

    public final void commit() {
        this.focus.chainFocusList(this.chain);
    }

    /** EncounterCounterPanel's names of addItem and commit. */
    public final void add(Button button) {
        addItem(button);
    }

    public final void apply() {
        commit();
    }
}
