package app.ui;

/**
 * The service a factory is asked on behalf of (AbstractVisibleResolver.resolve,
 * ServiceFactory.resolve). The code doesn't give it and its callers only pass it on; plainest form.
 */
public interface ResolveContext {
}
