package app.ui;

/**
 * What AbstractVisibleResolver and its bundle factories are: a factory that makes the value for a
 * key on behalf of a service. The code names it Resolver, which is another, widely used type; this
 * one takes its only method from AbstractVisibleResolver.
 */
public interface ServiceFactory {
    Object resolve(ResourceAddress key, ResolveContext context);
}
