/*
 * Models a tree of named markers in which each node keeps its children in a copy-on-write list and
 * is identified by its name alone. equals and hashCode both use only name. The two contains
 * methods walk the tree depth first, testing a node before its children and stopping at the first
 * hit.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NamedMarker implements Persistable {
    private static final long serialVersionUID = -2849567615646933777L;
    /**
     * Every method casts elements to NamedMarker, so adding any other Persistable causes a
     * ClassCastException on the next walk or toString.
     */
    public final CopyOnWriteArrayList children;
    public final String name;

    /**
     * Instantiates a new named marker.
     *
     * @param name
     *         the name
     */
    public NamedMarker(final String name) {
        children = new CopyOnWriteArrayList<>();
        // The name is required because equals, hashCode and toString dereference it.
        if (name != null) {
            this.name = name;
        } else {
            throw new IllegalArgumentException("A marker name cannot be null");
        }
    }

    /**
     * Because equals compares names only, a different NamedMarker with the same name as any node
     * counts as contained.
     */
    public final boolean containsMarker(final Persistable other) {
        if (other != null) {
            if (equals(other)) {
                return true;
            } else if (children.size() > 0) {
                // The loop walks the list snapshot taken when iteration starts, so children added
                // or removed meanwhile are not seen.
                for (final Persistable child : (CopyOnWriteArrayList<Persistable>) children) {
                    if (((NamedMarker) child).containsMarker(other)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            throw new IllegalArgumentException("Other cannot be null");
        }
    }

    /**
     * Contains name.
     *
     * @param other
     *         the other
     *
     * @return true, if successful
     */
    public final boolean containsName(final String other) {
        if (other != null) {
            // Same walk as containsMarker but matches by string, e.g. root with child a holding b:
            // containsName("b") tests root, then a, then b.
            if (name.equals(other)) {
                return true;
            } else if (children.size() > 0) {
                for (final Persistable child : (CopyOnWriteArrayList<Persistable>) children) {
                    if (((NamedMarker) child).containsName(other)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            throw new IllegalArgumentException("Other cannot be null");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Only a NamedMarker passes this check, matching the cast below.
        if (!(obj instanceof NamedMarker)) {
            return false;
        }
        final Persistable other = (Persistable) obj;
        if (!name.equals(((NamedMarker) other).name)) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // Lists only the names of direct children, not deeper levels: root with children a and b,
        // where a has c, prints "root [ a, b ]".
        if (children.size() > 0) {
            final Iterator iter = children.iterator();
            final StringBuilder buffer = new StringBuilder(name);
            buffer.append(" [ ");
            while (iter.hasNext()) {
                buffer.append(((NamedMarker) (Persistable) iter.next()).name);
                if (iter.hasNext()) {
                    buffer.append(", ");
                }
            }
            buffer.append(" ]");
            return buffer.toString();
        } else {
            return name;
        }
    }
}
