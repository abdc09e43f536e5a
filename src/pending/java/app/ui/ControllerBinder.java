package app.ui;

public final class ControllerBinder {
    public final ControllerHost host;
    public final CountingGlBase controller;
    public boolean bound = false;
    public final InputHandler defaultHandler;

    public ControllerBinder(ControllerHost host) {
        this.host = host;

        // Wrap the first binding the host offers, otherwise its fallback binding.
        var listener = ((HostImpl) host).listenerBinding();
        var delegate = ((HostImpl) host).delegate();
        var bufferApi = ((HostImpl) host).bufferApi();
        this.controller = listener != null
                ? new DelegatingWrapper(this, listener)
                : delegate != null
                ? new DelegatingWrapper2(this, delegate)
                : bufferApi != null
                ? new GlErrorChecker(this, bufferApi)
                : new FallbackController(this, ((HostImpl) host).fallbackBinding());
        this.defaultHandler = Handlers.DEFAULT;
    }

    public void bind() {
        // bind is idempotent; later calls leave the host and registry untouched.
        if (this.bound) {
            return;
        }

        // Each interface the chosen controller implements replaces the host's matching field, so
        // the host sees the wrapper instead of the raw binding.
        if (this.controller instanceof ListenerBinding) {
            ((HostImpl) this.host).listenerBinding = (ListenerBinding) this.controller;
        }
        if (this.controller instanceof Delegate) {
            ((HostImpl) this.host).delegate = (Delegate) this.controller;
        }
        if (this.controller instanceof GlBufferApi) {
            ((HostImpl) this.host).bufferApi = (GlBufferApi) this.controller;
        }

        var controller = this.controller;
        ((HostImpl) this.host).activeController = controller;

        var listenerApi = ((HostImpl) this.host).listenerBinding;
        var delegateApi = ((HostImpl) this.host).delegate;
        // Publish the active backend to the service registry.
        ServiceRegistry.preferences = ((HostImpl) this.host).bufferApi;
        // The same controller serves both registry slots.
        ServiceRegistry.shapeRenderer = controller;
        ServiceRegistry.textureCache = controller;

        this.bound = true;
    }
}
