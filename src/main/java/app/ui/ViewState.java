package app.ui;

/** The state of a battle's view (Battle.viewState); the code names only the state a battle starts in. */
public enum ViewState {
    INITIAL
}
