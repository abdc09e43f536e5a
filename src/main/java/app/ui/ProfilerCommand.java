/*
 * Handles the "profiler" message by switching profiling on or off. If the timer state is bound, it
 * takes the window's GL objects back out of the wrappers, publishes them to the service registry
 * and unbinds. Otherwise it binds. Both paths set the profiling setting and mark the config dirty.
 */
package app.ui;

public final class ProfilerCommand extends NamedHandler {
    public ProfilerCommand() {
        super("profiler");
    }

    @Override
    public void onMessage(String[] args) {
        ControllerBinder binder = GameGlobals.timerState;
        if (binder.bound) {
            // Unbind the timer state and publish the saved values.
            CountingGlBase target = binder.controller;
            // These instanceof checks are separate ifs, not else-if, so a controller that matches
            // several wrapper types has each matching window field restored.
            if (target instanceof DelegatingWrapper) {
                ((WindowGraphics) binder.host).gl32 = ((DelegatingWrapper) target).delegate3;
            }
            if (target instanceof DelegatingWrapper2) {
                ((WindowGraphics) binder.host).gl31 = ((DelegatingWrapper2) target).delegate2;
            }
            if (target instanceof GlErrorChecker) {
                ((WindowGraphics) binder.host).gl30 = ((GlErrorChecker) target).delegate;
            }
            if (target instanceof CountingGlBase) {
                WindowGraphics saved = (WindowGraphics) binder.host;
                // This step casts and unwraps the window's own gl20 field, not the controller.
                saved.gl20 = ((CountingGlBase) saved.gl20).inner;
            }
            WindowGraphics saved = (WindowGraphics) binder.host;
            // Publishing comes after the restores, so the registry receives the unwrapped objects;
            // the shape renderer and the texture cache both get the same gl20.
            ServiceRegistry.preferences = saved.gl30;
            ServiceRegistry.shapeRenderer = ServiceRegistry.textureCache = saved.gl20;
            binder.bound = false;
            Settings.profiling = false;
            GameConfig.configDirty = true;
        } else {
            binder.bind();
            Settings.profiling = true;
            GameConfig.configDirty = true;
        }
    }
}
