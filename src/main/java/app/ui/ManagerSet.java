package app.ui;

import com.badlogic.gdx.utils.ObjectSet;

/** The controller managers in use (Controllers.managers); the code doesn't give the class, a set of them does the work. */
public final class ManagerSet extends ObjectSet<ControllerHub> {
}
