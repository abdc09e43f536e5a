package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * An object a pool hands out again: the pools call reset when it is freed.
 */
public interface Resettable extends Poolable {
}
