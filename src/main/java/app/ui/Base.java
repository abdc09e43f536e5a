package app.ui;

/**
 * An entry of a unit's action queue (MoveController.actionQueue): a move, a placement, a callback.
 * The controller applies one entry per step once its timing gates allow it.
 */
public abstract class Base {
    public abstract void apply(MoveController controller);
}
