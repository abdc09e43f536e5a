package app.ui;

import com.badlogic.gdx.utils.ObjectSet;

/**
 * The game controller managers in use, one per application; ManagerReleaser takes its own out
 * when the application is disposed. The code doesn't give the class.
 */
public final class Controllers {
    public static final ObjectSet<ControllerHub> managers = new ObjectSet<ControllerHub>();
}
