package app.ui;

/**
 * The id generators SpawnBotsCommand takes its bots' entity keys from. The code doesn't give the
 * holder: one UniqueIdGenerator for entities.
 */
public final class IdGenerators {
    public static final UniqueIdGenerator entities = new UniqueIdGenerator() {
    };
}
