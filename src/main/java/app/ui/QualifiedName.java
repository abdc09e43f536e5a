/*
 * Value key of group, name and variant, any of which may be null. Equality compares all three
 * null-aware, and hashCode combines them as ((371 + group) * 53 + name) * 53 + variant with null
 * counted as 0, so equal keys hash alike.
 */
package app.ui;

public final class QualifiedName {
    public final String group;
    public final String name;
    public final String variant;

    public QualifiedName(
            final String group,
            final String name,
            final String variant) {
        this.group = group;
        this.name = name;
        this.variant = variant;
    }

    public boolean equals(final Object o) {
        if (!(o instanceof QualifiedName)) {
            return false;
        }

        final QualifiedName cn = (QualifiedName) o;

        return (group == null ? cn.group == null : group.equals(cn.group))
                && (name == null ? cn.name == null : name.equals(cn.name))
                && (variant == null ? cn.variant == null : variant.equals(cn.variant));
    }

    public int hashCode() {
        int hash = 371;

        hash = (hash + ((group != null) ? group.hashCode() : 0)) * 53;
        hash = (hash + ((name != null) ? name.hashCode() : 0)) * 53;
        hash += ((variant != null) ? variant.hashCode() : 0);

        return hash;
    }

    /**
     * Prints the group, then ".name" and "#variant" only when present, e.g. ("ui", "button", null)
     * gives "ui.button"; a null group prints as "null".
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder().append(group);

        if (name != null) {
            sb.append('.').append(name);
        }

        if (variant != null) {
            sb.append('#').append(variant);
        }

        return sb.toString();
    }

}
