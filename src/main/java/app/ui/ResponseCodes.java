package app.ui;

/**
 * BrokerWindow.onBrokerResponse's group per response code (1 reloads the market screen, 16-18
 * refresh the category shown, 19-21 the INVERTED one). The code doesn't give the table: every
 * response is in group 0, which only enables the trade button again.
 */
public final class ResponseCodes {
    public static final int[] GROUPS = new int[BrokerResponse.values().length];
}
