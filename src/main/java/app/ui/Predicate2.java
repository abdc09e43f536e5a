package app.ui;

/**
 * Boolean predicate on Objects.
 */
public interface Predicate2
{
    /**
     * Tests whether the given object satisfies the predicate.
     *
     * @param obj the object to test
     * @return true if accepted
     */
    boolean accepts(Object obj);
}
