/*
 * A named attribute container whose equality includes its name. Constructors without a name draw
 * one from a shared counter. Copying builds a new instance with the same name and a duplicate of
 * each attribute.
 */
package app.ui;

import java.util.Iterator;

public final class ColorTarget extends ComponentHolder {

    public String libraryName;
    /**
     * Shared by every instance and incremented before use, so the first generated name is "mtl1"
     * and the next "mtl2".
     */
    public static int nextId = 0;

    public ColorTarget() {
        this(new StringBuilder().append("mtl").append(++nextId).toString());
    }

    public ColorTarget(String name) {
        this.libraryName = name;
    }

    public ColorTarget(Attribute... attrs) {
        this();

        addAll(attrs);
    }

    public ColorTarget(String name, Attribute... attrs) {
        this(name);

        addAll(attrs);
    }

    public ColorTarget(Bag bag) {
        this();

        addAll(bag);
    }

    public ColorTarget(String name, Bag bag) {
        this(name);

        addAll(bag);
    }

    public ColorTarget(ColorTarget other) {
        this(other.libraryName, other);
    }

    public ColorTarget(String name, ColorTarget other) {
        this(name);

        Iterator it = other.iterator();
        while (it.hasNext()) {
            // Each attribute's duplicate() result is added, not the source's own attribute
            // objects.
            this.add(((Attribute) it.next()).duplicate());
        }
    }

    public ColorTarget copy() {
        return new ColorTarget(this);
    }

    @Override
    public int hashCode() {
        int base = super.hashCode();
        return 3 * this.libraryName.hashCode() + base;
    }

    @Override
    public boolean equals(Object object) {
        // A different reference is equal only if it is a ColorTarget with the same name and the
        // superclass comparison also agrees.
        return !(object instanceof ColorTarget) ? false : object == this || ((ColorTarget)object).libraryName.equals(this.libraryName) && super.equals(object);
    }
}
