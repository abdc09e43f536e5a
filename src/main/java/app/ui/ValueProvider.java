package app.ui;

/**
 * Gives a value for a context; LocalizedString.asProvider hands out its resolve this way.
 */
public interface ValueProvider {
    Object get(ResourceContext context);
}
