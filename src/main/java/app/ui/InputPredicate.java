package app.ui;

/**
 * An entry of a ListenerGroup that also answers for gamepad keys: whether a key going down or up
 * hits (anyHit) or collides with (anyCollide) one of its bindings.
 */
public interface InputPredicate {
    boolean anyHit(int code, boolean down);

    boolean anyCollide(int code, boolean down);
}
