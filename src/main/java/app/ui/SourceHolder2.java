/*
 * Wraps one SourceData in a final field.
 */
package app.ui;

public final class SourceHolder2 {
    public final SourceData source;

    public SourceHolder2(SourceData source) {
        this.source = source;
    }
}
