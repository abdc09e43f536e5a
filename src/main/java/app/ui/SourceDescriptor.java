package app.ui;

// claimed by text
/**
 * The filter of a currency-information query (ReflectionFormatter.emptyList takes one). No caller
 * builds one or reads a member of it, so it holds nothing yet.
 */
public final class SourceDescriptor {
}
