package app.ui;

/**
 * Fired by a ToggleButton whose selected state changed; a listener that cancels it undoes the
 * change.
 */
public class ToggleEvent extends PoolItem {
}
