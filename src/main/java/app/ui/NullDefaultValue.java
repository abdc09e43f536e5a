/*
 * Producer whose value is always null: produce returns null, and transform accepts only a null old
 * instance, throwing TextException otherwise.
 */
package app.ui;

public final class NullDefaultValue extends Producer {
    @Override
    public final Object produce() {
        return null;
    }

    @Override
    public final Object transform(final Object oldInstance) {
        if (oldInstance == null) {
            return null;
        }
        throw new TextException("resetting a null value to a non-null value");
    }
}
