/*
 * A concrete Entry3 subclass that adds no state or behavior.
 */
package app.ui;

public final class FallbackEntry extends Entry3
{
    public FallbackEntry() {
        super();
    }
}
