package app.ui;

import java.util.List;

/**
 * Looks up the key with the query flag set, then with it cleared if nothing
 * was found, and parses the first hit. Returns null if both lookups are empty.
 */
public final class NameResolver extends Transformer {
    @Override
    public final Object compute(Object key, Object opts) {
        String target = (String)key;
        // Options are unused; the cast only accepts null.
        Void nProcessors = (Void)opts;
        List<?> hits = ReflectionFormatter.INSTANCE
            .emptyList(new SourceDescriptor(target, null, Long.MIN_VALUE, Long.MAX_VALUE, true));
        if (hits.isEmpty()) {
            hits = ReflectionFormatter.INSTANCE
                .emptyList(new SourceDescriptor(target, null, Long.MIN_VALUE, Long.MAX_VALUE, false));
        }

        // Only the first hit is parsed; later hits are ignored.
        if (!hits.isEmpty()) return BaseCurrency.forCode((String)hits.get(0));
        return null;
    }
}
