/*
 * Holds a name, an index and a DayPhase together; all three are final and set only by the
 * constructor.
 */
package app.ui;

public final class ResourceEntry3 {
    public final String name;
    public final int index;
    public final DayPhase resource;

    public ResourceEntry3(final String name, final int index, final DayPhase resource) {
        this.name = name;
        this.index = index;
        this.resource = resource;
    }
}
