/*
 * Pairs a datetime field name with its index from DateTimeFields. The constructor throws
 * IllegalArgumentException when that lookup returns a negative index.
 */
package app.ui;

public final class DateTimeField {
    public final String fieldName;
    public final int fieldIndex;

    public DateTimeField(String name) {
        fieldIndex = DateTimeFields.indexOf(fieldName = name);

        if (fieldIndex < 0) {
            throw new IllegalArgumentException("Illegal datetime field:\t" + name);
        }
    }

    @Override
    public final String toString() {
        return fieldName;
    }

    public final int getFieldIndex() {
        return fieldIndex;
    }
}
