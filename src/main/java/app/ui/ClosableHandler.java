/*
 * Handler contract with four notifications (event, request, target, reset) and an isReady query on
 * the implementer.
 */
package app.ui;

public interface ClosableHandler {
    void onEvent(short eventCode, PokemonData payload);

    void onRequest(short requestCode, CacheKey2 actorKey, CacheKey2 targetKey, byte flag);

    void onTarget(Item targetType, CacheKey2 sourceKey, Card card);

    void onReset();

    boolean isReady();
}
