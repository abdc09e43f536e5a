/*
 * Base holder of a controller bag and a current controller; subclasses decide how listeners are
 * registered.
 */
package app.ui;

public abstract  class ControllerHub  {
    protected final Bag controllers = new Bag();
    Marker4 currentController;

    public Bag getControllers() {
        return controllers;
    }

    public Marker4 getCurrentController() {
        return currentController;
    }

    public abstract  void addListener(InputListener2 listener) ;
}
