package app.ui;

/**
 * Int-keyed map whose values are walked by {@link ValueIterator2}.
 */
public class ObjectList extends HashStorage {

    public ValueIterator2 valueIterator() {
        return new ValueIterator2(this);
    }
}
