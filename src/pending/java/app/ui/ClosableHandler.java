package app.ui;

/**
 * Receives events, requests, targeting and reset calls; isReady reports whether it can take them.
 */
public interface ClosableHandler {
    void onEvent(short eventCode, ColumnDef payload);

    void onRequest(short requestCode, Handle3 actorKey, Handle3 targetKey, byte flag);

    void onTarget(Item targetType, Handle3 sourceKey, Card card);

    void onReset();

    boolean isReady();
}
