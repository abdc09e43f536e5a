package app.ui;

/**
 * The level a logged event carries (RelayLogger, RequestState). The code doesn't give this type;
 * its constants follow Logger2's levels.
 */
public enum Session5 {
    TRACE, DEBUG, INFO, WARN, ERROR
}
