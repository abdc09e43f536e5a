package app.ui;

/**
 * {@link ResourceBundleBase} implementation that creates values through {@link ValueFactory}.
 */
public final class DefaultValueFactory extends ResourceBundleBase {

    @Override
    public final Object createValue(final LocaleHolder context, final int i) {
        // Argument order is swapped: the index first, then the context.
        return WordIterator.create(i, context);
    }

}
