package app.ui;

import com.badlogic.gdx.utils.Disposable;

/**
 * Something that holds native resources and frees them in dispose.
 */
public interface Releasable extends Disposable {
}
