/*
 * Chooses one wrapper around the host's graphics bindings and, on bind(), installs it in the host
 * and the ServiceRegistry. The constructor tries getGL32, then getGL31, then getGL30, and
 * otherwise wraps getGL20; each wrapper gets this binder. bind() runs once, guarded by the bound
 * flag.
 */
package app.ui;

public final class ControllerBinder {
    public final AbstractTask host;
    public final CountingGlBase controller;
    public boolean bound = false;
    public final Handlers.ErrorHandler defaultHandler;

    public ControllerBinder(AbstractTask host) {
        this.host = host;

        // Wrap the first binding the host offers, otherwise its fallback binding.
        var listener = ((WindowGraphics) host).getGL32();
        var delegate = ((WindowGraphics) host).getGL31();
        var bufferApi = ((WindowGraphics) host).getGL30();
        // For example, when getGL32 is null and getGL31 is not, a DelegatingWrapper2 is built over
        // the getGL31 result.
        this.controller = listener != null
                ? new DelegatingWrapper(this, listener)
                : delegate != null
                ? new DelegatingWrapper2(this, delegate)
                : bufferApi != null
                ? new GlErrorChecker(this, bufferApi)
                : new FallbackController(this, ((WindowGraphics) host).getGL20());
        this.defaultHandler = Handlers.defaultHandler;
    }

    public void bind() {
        if (this.bound) {
            return;
        }

        // Only the host fields whose interface the wrapper implements are replaced; gl20 is always
        // replaced.
        if (this.controller instanceof Gl32Api) {
            ((WindowGraphics) this.host).gl32 = (Gl32Api) this.controller;
        }
        if (this.controller instanceof Delegate) {
            ((WindowGraphics) this.host).gl31 = (Delegate) this.controller;
        }
        if (this.controller instanceof GlBufferApi) {
            ((WindowGraphics) this.host).gl30 = (GlBufferApi) this.controller;
        }

        var controller = this.controller;
        ((WindowGraphics) this.host).gl20 = controller;

        var listenerApi = ((WindowGraphics) this.host).gl32;
        var delegateApi = ((WindowGraphics) this.host).gl31;
        // Publish the active backend to the service registry.
        ServiceRegistry.preferences = ((WindowGraphics) this.host).gl30;
        ServiceRegistry.shapeRenderer = controller;
        ServiceRegistry.textureCache = controller;

        // Set last, so the guard in bind() skips only a bind that has already finished.
        this.bound = true;
    }
}
