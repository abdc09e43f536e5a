package app.ui;

/**
 * The charge state ChargeFilter puts a cell into when an Entity tries to merge onto it; the code
 * gives no more of it than the cell it was set on.
 */
public final class ChargeState {
    public final Event3 cell;

    public ChargeState(Event3 cell) {
        this.cell = cell;
    }
}
