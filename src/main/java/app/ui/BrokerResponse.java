package app.ui;

/**
 * A broker answer that BrokerWindow.onBrokerResponse handles (MarketScreen reports a trade it
 * refuses itself as FAILED). The code names only FAILED; the code is the ordinal.
 */
public enum BrokerResponse {
    FAILED;

    public final int code = ordinal();
}
