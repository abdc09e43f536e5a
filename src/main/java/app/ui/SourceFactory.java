package app.ui;

/**
 * Makes the unit for a type and subtype (DefaultSourceFactory, TextFactory, PairFactory). The code doesn't
 * give it; PairFactory names its method createPair, the others create, so each hands on to the other and
 * an implementation writes one of them.
 */
public interface SourceFactory {
    default Source create(String type, String subType) {
        return createPair(type, subType);
    }

    default Source createPair(String type, String subType) {
        return create(type, subType);
    }
}
