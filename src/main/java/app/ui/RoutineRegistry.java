package app.ui;

/**
 * The rule-set answers the client has seen, per player id then per RoutineKind (GameClient.requestCooldown
 * serves from here until an answer expires; GameHandler.onCooldownReady merges new answers in).
 */
public final class RoutineRegistry {
    public static final RoutineRegistry SHARED = new RoutineRegistry();

    public final IntMap maps = new IntMap();
}
