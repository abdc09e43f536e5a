/*
 * Formats a chart value by casting it to ValueSource and asking the source owner's labels for its
 * text, ignoring the precision argument.
 */
package app.ui;

public final class ObjectFormatter implements ValueFormatter {
    public final LabelSource source;

    public ObjectFormatter(LabelSource source) {
        this.source = source;
    }

    @Override
    public final String format(Object value, double precision) {
        ValueSource selectedValue = (ValueSource) value;
        return this.source.owner.labels.labelFor(selectedValue);
    }
}
